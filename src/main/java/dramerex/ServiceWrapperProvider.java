/*
 * Each get call reads the source, casts its value to WrappedService, and wraps it in a new
 * ServiceWrapper.
 */
package dramerex;

public final class ServiceWrapperProvider implements ValueProvider {
  public final ConfigSource source;

  public ServiceWrapperProvider(ConfigSource source) {
    this.source = source;
  }

  @Override
  public final Object get() {
    WrappedService service = (WrappedService) this.source.get();
    return new ServiceWrapper(service);
  }
}
