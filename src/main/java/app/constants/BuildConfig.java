package app.constants;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "example.demo.app";
  public static final String BUILD_TYPE = "release";
}
