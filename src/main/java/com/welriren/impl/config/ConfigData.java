package com.welriren.impl.config;

/**
 * Report settings; the defaults, as nothing supplies others.
 */
public final class ConfigData {
	public Switches switches = new Switches();
	public int configVersion = 0;
	public String configId = "";

	/**
	 * Feature switches as a bitmask: bit n set means switch n is on.
	 */
	public static final class Switches {
		public int mask = -1;

		public boolean isEnabled(int n) {
			return (mask & (1 << n)) != 0;
		}
	}
}
