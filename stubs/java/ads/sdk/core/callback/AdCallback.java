package ads.sdk.core.callback;

/** Stand-in for the Pokkt SDK's result callback. */
public interface AdCallback<S, F> {
    void onSuccess(S result);

    void onFailure(F error);
}
