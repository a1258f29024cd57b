/*
 * A static helper that reads a path's extension, looking only at the path's last segment.
 */
package com.mirarix.filemanager.util;

public class FileUtils {

	/**
	 * Returns the extension of the file name with its leading dot, ".png" for "a/b.png", or ""
	 * when the name has none.
	 */
	public static String getExtension(String uri) {
		int dot = uri.lastIndexOf('.');
		// A dot before the last slash belongs to a folder, so "a.b/c" gives no extension, while
		// "a/.cfg" gives ".cfg".
		if (dot > uri.lastIndexOf('/')) {
			return uri.substring(dot);
		}
		return "";
	}
}
