/*
 * Lazily creates one process-wide holder of the default ConfigData. The context is unused, and
 * every caller shares, and can change, the same object.
 */
package com.welriren.impl.config;

import android.content.Context;

/**
 * Holds the report settings.
 */
public final class ConfigManager {
	private static ConfigManager instance;
	private final ConfigData config = new ConfigData();

	public static synchronized ConfigManager getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	public ConfigData getConfig() {
		return config;
	}
}
