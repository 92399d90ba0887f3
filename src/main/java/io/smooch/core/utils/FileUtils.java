package io.smooch.core.utils;

import java.io.File;
import java.net.URLConnection;

public class FileUtils {

	/**
	 * The MIME type that the file's extension names, or application/octet-stream.
	 */
	public static String getMimeType(File file) {
		String type = URLConnection.guessContentTypeFromName(file.getName());
		// Unknown or missing extensions fall back to the generic binary type.
		return type != null ? type : "application/octet-stream";
	}
}
