package com.zalneren.zombiewalk;

public class AuthConfig {
	// The auth code of the last login request.
	public static int AUTH_PLATFORM_TARGET = 0;
}
