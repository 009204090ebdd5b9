package androidx.databinding;

/**
 * Written by hand in place of the data-binding compiler's output: DataBindingUtil's mapper, the app's own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.britetro.myhdprime.DataBinderMapperImpl());
    }
}
