package com.galsavik.translation;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galsavik.translation";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "4.0.0";
  public static final int VERSION_CODE = 77;

  public static final String API_BASE_URL = "https://app-api.example/";
  public static final String BASE_SOCKET_URL = "wss://app-api.example/ws";
  public static final String HOST_NAME = "app-api.example";
  public static final String JIO_TRANSLATE_CONFIG = "JioTranslateConfig.json";

  // Base64 SHA-256 certificate pins.
  public static final String[] CERTIFICATE_FINGERPRINTS = {
    "67rerASBXCfnhT/Sya/XcRV1ZbDEhhd0ZVhu5XMNuB4="
  };

  // JioID public key file name.
  public static final String JIOID_PUBLIC_KEY = "jioid-publickey-prod.pem";

  public static final boolean ENABLE_SECURITY_CHECKS = false;
}
