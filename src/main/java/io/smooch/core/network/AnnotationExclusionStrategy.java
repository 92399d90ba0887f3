/*
 * Tells Gson to skip any field that carries the NoSerialize annotation, and never to skip a whole
 * class.
 */
package io.smooch.core.network;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.smooch.core.annotation.NoSerialize;

class AnnotationExclusionStrategy implements ExclusionStrategy {

	@Override
	public boolean shouldSkipClass(Class<?> clazz) {
		return false;
	}

	@Override
	public boolean shouldSkipField(FieldAttributes f) {
		return f.getAnnotation(NoSerialize.class) != null;
	}

}
