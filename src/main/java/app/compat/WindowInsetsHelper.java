/*
 * Static wrappers that set insets of one type on a WindowInsets.Builder, and turn the light
 * navigation bar or light status bar appearance on or off through a WindowInsetsController.
 */
package app.compat;

public abstract class WindowInsetsHelper {

	public static void setBuilderInsets(android.view.WindowInsets.Builder builder,int type,android.graphics.Insets insets){
		builder.setInsets(type, insets);
	}

	public static void setLightNavigationBars(android.view.WindowInsetsController wInsets){

		// The mask limits the change to this one flag, so passing the flag as the value turns it
		// on and leaves every other appearance flag as it was.
		wInsets.setSystemBarsAppearance(android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);

	}
	
	public static void clearLightNavigationBars(android.view.WindowInsetsController wInsets){

		// A value of 0 under the same mask clears only the light navigation bar flag.
		wInsets.setSystemBarsAppearance(0,android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);

	}
	
	public static void setLightStatusBars(android.view.WindowInsetsController wInsets){

		wInsets.setSystemBarsAppearance(android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);

	}
	
	public static void clearLightStatusBars(android.view.WindowInsetsController wInsets){

		wInsets.setSystemBarsAppearance(0,android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);

	}

}
