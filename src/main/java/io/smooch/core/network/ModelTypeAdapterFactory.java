/*
 * Lets Gson read each listed f0 model type through a concrete nested subclass that holds the
 * fields. Each subclass maps JSON keys to private fields with SerializedName and exposes them
 * through getters. Nested model fields such as config, app and appUser are themselves listed, so
 * Gson comes back to this factory for them. Conversation, Message and RetryPolicy have no entry,
 * so Gson reads those types as declared. The map is filled once in the static block and only read
 * afterwards.
 */
package io.smooch.core.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import io.smooch.core.f0.AppConfig;
import io.smooch.core.f0.AppUserInfo;
import io.smooch.core.f0.AppUserRef;
import io.smooch.core.f0.ConfigResponse;
import io.smooch.core.f0.Conversation;
import io.smooch.core.f0.ConversationAction;
import io.smooch.core.f0.ConversationData;
import io.smooch.core.f0.Identifiable;
import io.smooch.core.f0.Labelled;
import io.smooch.core.f0.Message;
import io.smooch.core.f0.MessageEnvelope;
import io.smooch.core.f0.MessageSource;
import io.smooch.core.f0.Named;
import io.smooch.core.f0.RetryPolicy;
import io.smooch.core.f0.StringKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets Gson read the abstract model types that replies hold (and write them) through the
 * concrete classes below.
 */
class ModelTypeAdapterFactory implements TypeAdapterFactory {

	/**
	 * Keys are requested raw types and values are subclasses of them; the unchecked cast in create
	 * relies on that.
	 */
	private static final Map<Class<?>, Class<?>> IMPLEMENTATIONS = new HashMap<Class<?>, Class<?>>();

	static {
		IMPLEMENTATIONS.put(ConfigResponse.class, ConfigBody.class);
		IMPLEMENTATIONS.put(AppConfig.class, AppConfigBody.class);
		IMPLEMENTATIONS.put(Identifiable.class, IdentifiableBody.class);
		IMPLEMENTATIONS.put(StringKey.class, StringKeyBody.class);
		IMPLEMENTATIONS.put(ConversationAction.class, ConversationActionBody.class);
		IMPLEMENTATIONS.put(AppUserRef.class, AppUserRefBody.class);
		IMPLEMENTATIONS.put(AppUserInfo.class, AppUserInfoBody.class);
		IMPLEMENTATIONS.put(ConversationData.class, ConversationDataBody.class);
		IMPLEMENTATIONS.put(MessageEnvelope.class, MessageEnvelopeBody.class);
		IMPLEMENTATIONS.put(MessageSource.class, MessageSourceBody.class);
		IMPLEMENTATIONS.put(Labelled.class, LabelledBody.class);
		IMPLEMENTATIONS.put(Named.class, NamedBody.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		// getRawType drops generics, so a request for List<ConversationAction> yields List, which
		// has no entry. Gson's collection adapter then asks for ConversationAction on its own, and
		// that type does have an entry.
		Class<?> implementation = IMPLEMENTATIONS.get(type.getRawType());
		// Returning null tells Gson this factory does not handle the type, so Gson tries the next
		// factory. Asking for the subclass's adapter does not loop: the subclass, for example
		// ConfigBody, has no key of its own, so create returns null for it.
		return implementation == null ? null : (TypeAdapter<T>) gson.getAdapter(implementation);
	}

	/**
	 * Reads {"config": {...}}; the inner object goes through the AppConfig entry to AppConfigBody.
	 */
	static class ConfigBody extends ConfigResponse {
		@SerializedName("config")
		private AppConfig config;

		public AppConfig getConfig() {
			return config;
		}
	}

	static class AppConfigBody extends AppConfig {
		/**
		 * The JSON "app" object is read into identity, so its "_id" comes through
		 * IdentifiableBody.
		 */
		@SerializedName("app")
		private Identifiable identity;
		@SerializedName("stringKey")
		private StringKey stringKey;
		@SerializedName("retryConfiguration")
		private RetryPolicy retryPolicy;
		/**
		 * Each element of the "integrations" array becomes a ConversationActionBody; the field
		 * stays null if the key is absent.
		 */
		@SerializedName("integrations")
		private List<ConversationAction> actions;

		public Identifiable getIdentity() {
			return identity;
		}

		public StringKey getStringKey() {
			return stringKey;
		}

		public RetryPolicy getRetryPolicy() {
			return retryPolicy;
		}

		public List<ConversationAction> getActions() {
			return actions;
		}
	}

	static class IdentifiableBody extends Identifiable {
		@SerializedName("_id")
		private String id;

		public String getId() {
			return id;
		}
	}

	static class StringKeyBody extends StringKey {
		@SerializedName("key")
		private String key;

		public String getKey() {
			return key;
		}
	}

	static class ConversationActionBody extends ConversationAction {
		/**
		 * Uses the same "_id" key as IdentifiableBody.
		 */
		@SerializedName("_id")
		private String id;
		@SerializedName("title")
		private String title;
		@SerializedName("type")
		private String type;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getType() {
			return type;
		}
	}

	static class AppUserRefBody extends AppUserRef {
		/**
		 * The user object sits under "appUser" and is read through AppUserInfoBody.
		 */
		@SerializedName("appUser")
		private AppUserInfo appUser;

		public AppUserInfo getAppUser() {
			return appUser;
		}
	}

	static class AppUserInfoBody extends AppUserInfo {
		/**
		 * Only externalId is read here; Gson skips other keys of the user object.
		 */
		@SerializedName("externalId")
		private String externalId;

		public String getExternalId() {
			return externalId;
		}
	}

	static class ConversationDataBody extends ConversationData {
		@SerializedName("conversation")
		private Conversation conversation;
		@SerializedName("messages")
		private List<Message> messages;
		/**
		 * A primitive, so a reply without "partial" reads as false.
		 */
		@SerializedName("partial")
		private boolean partial;

		public Conversation getConversation() {
			return conversation;
		}

		public List<Message> getMessages() {
			return messages;
		}

		public boolean isPartial() {
			return partial;
		}
	}

	static class MessageEnvelopeBody extends MessageEnvelope {
		/**
		 * Both the message and its conversation come from the same reply object.
		 */
		@SerializedName("message")
		private Message message;
		@SerializedName("conversation")
		private Conversation conversation;

		public Message getMessage() {
			return message;
		}

		public Conversation getConversation() {
			return conversation;
		}
	}

	static class MessageSourceBody extends MessageSource {
		@SerializedName("type")
		private String type;

		public String getType() {
			return type;
		}
	}

	static class LabelledBody extends Labelled {
		@SerializedName("label")
		private String label;

		public String getLabel() {
			return label;
		}
	}

	/**
	 * A Stripe token: its name is the token id.
	 */
	static class NamedBody extends Named {
		/**
		 * The JSON key "id" is stored as name and returned by getName.
		 */
		@SerializedName("id")
		private String name;

		public String getName() {
			return name;
		}
	}
}
