/*
 * The package-private constructor registers one child mapper through addMapper; the merged parent
 * class then searches it for each layout lookup.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates. The data binding compiler generates it; it hands every
 * lookup to the app's mapper, which brings in its own dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cynemex.aimusic403.DataBinderMapperImpl());
  }
}
