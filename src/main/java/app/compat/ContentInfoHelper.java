/*
 * Static one-call wrappers over platform APIs: one creates a window context for a display using
 * the application window type and no options, and three set flags, a link URI or extras on a
 * ContentInfo.Builder.
 */
package app.compat;

public abstract class ContentInfoHelper {

	public static android.content.Context createWindowContext(
			android.content.Context context, android.view.Display display) {
		return context.createWindowContext(display, android.view.WindowManager.LayoutParams.TYPE_APPLICATION, null);
	}

	public static void setContentFlags(android.view.ContentInfo.Builder builder, int flags) {
		builder.setFlags(flags);
	}

	public static void setContentLinkUri(android.view.ContentInfo.Builder builder, android.net.Uri uri) {
		builder.setLinkUri(uri);
	}

	public static void setContentExtras(android.view.ContentInfo.Builder builder, android.os.Bundle bundle) {
		builder.setExtras(bundle);
	}

}
