package io.smooch.core;

import android.graphics.Bitmap;

import java.io.File;
import java.util.Map;

/**
 * A message the user uploads: an image or a file, with optional metadata.
 */
public class Message {

	private Bitmap image;
	private File file;
	private Map<String, Object> metadata;

	/**
	 * Each constructor sets only one of image or file, so the other is always null. Metadata may
	 * be null too.
	 */
	public Message(Bitmap image, Map<String, Object> metadata) {
		this.image = image;
		this.metadata = metadata;
	}

	public Message(File file, Map<String, Object> metadata) {
		this.file = file;
		this.metadata = metadata;
	}

	public Bitmap getImage() {
		return image;
	}

	public File getFile() {
		return file;
	}

	public Map<String, Object> getMetadata() {
		return metadata;
	}
}
