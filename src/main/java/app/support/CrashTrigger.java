package app.support;

/**
 * This class is used for triggering a crash, if certain conditions are met.
 */
public class CrashTrigger {

	/**
	 * Throws only when the value is exactly "errorcheck"; a null value throws a
	 * NullPointerException instead.
	 */
	public static void crashIfErrorCheck(String extraValue) {
		if (extraValue.equals("errorcheck")) {
			throw new RuntimeException("We want this to happen");
		}
	}

}
