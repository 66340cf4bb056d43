package androidx.databinding;

/**
 * The app's mapper, loaded by name by DataBindingUtil: the root mapper of com.brareto.photosprite
 * and, through its collectDependencies, every module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brareto.photosprite.DataBinderMapperImpl());
  }
}
