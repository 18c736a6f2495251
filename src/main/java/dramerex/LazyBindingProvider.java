package dramerex;

/**
 * A ValueProvider whose value is obtained from a ConfigSource through ProviderUtils.
 */
public final class LazyBindingProvider implements ValueProvider {
  public final ConfigSource source;

  public LazyBindingProvider(ConfigSource source) {
    this.source = source;
  }

  @Override
  public final Object get() {
    // Passes the same source as both of the first two arguments to ProviderUtils.create, with
    // false as the third.
    return ProviderUtils.create(source, source, false);
  }
}
