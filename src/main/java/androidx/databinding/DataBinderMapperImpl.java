/*
 * The mapper DataBindingUtil instantiates: it merges the app's own DataBinderMapperImpl.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.norretia.cocalero.DataBinderMapperImpl());
  }
}
