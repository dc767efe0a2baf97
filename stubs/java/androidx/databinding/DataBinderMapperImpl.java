package androidx.databinding;

/**
 * Stand-in for androidx.databinding.DataBinderMapperImpl, the root mapper that the data-binding
 * compiler generates into the app: it starts from the app's own mapper, which names the others.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.norrolin.vietradio.DataBinderMapperImpl());
    }
}
