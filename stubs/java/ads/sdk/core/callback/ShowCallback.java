package ads.sdk.core.callback;

/** Stand-in for the Pokkt SDK's show callback: a network reports here when it cannot show. */
public interface ShowCallback<F> {
    void onFailure(F error);
}
