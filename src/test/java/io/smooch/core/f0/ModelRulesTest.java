/*
 * Tests the model rules of the message and user classes without any network. Messages are parsed
 * from JSON with GsonMarshaller, the same way replies are read, and then given a local status.
 * Conversation.merge, getNewMessages and getUnsentMessages are checked against held and incoming
 * lists, Message ordering under Collections.sort, AppUser.mergeFrom for fields and properties, and
 * RetryPolicy defaults for keys missing from the JSON.
 */
package io.smooch.core.f0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import io.smooch.core.network.GsonMarshaller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ModelRulesTest {

    private static Message message(String id, Double received, Message.MessageStatus status) {
        // A null id becomes the JSON literal null, and a null Double is concatenated as the text
        // null. For example, message("m1", 2.0, Sent) parses {"_id":"m1","received":2.0}.
        String json = "{\"_id\":" + (id == null ? null : "\"" + id + "\"") + ",\"received\":" + received + "}";
        Message message = new GsonMarshaller().fromJson(json, Message.class);
        // The JSON has no status, so the status is set after parsing to stand for local state.
        message.setStatus(status);
        return message;
    }

    private static Conversation conversation(int unread, Message... messages) {
        Conversation conversation = new Conversation();
        conversation.setMessages(new ArrayList<Message>(Arrays.asList(messages)));
        conversation.setUnreadCount(unread);
        return conversation;
    }

    @Test
    public void mergeUpdatesKnownMessagesAndAppendsNewOnes() {
        Message held = message("m1", null, Message.MessageStatus.Sent);
        Conversation mine = conversation(0, held);
        Message server = message("m1", null, null);
        server.setText("edited");

        // The incoming list holds an edited copy of m1 with no status, plus a new m2, and has an
        // unread count of 3.
        mine.merge(conversation(3, server, message("m2", null, null)));

        assertEquals(2, mine.getMessages().size());
        // The merge keeps the held object for m1 and copies the server's text into it. It does not
        // replace the object, and it keeps the local Sent status even though the server copy has
        // none.
        assertSame(held, mine.getMessages().get(0));
        assertEquals("edited", held.getText());
        assertEquals(Message.MessageStatus.Sent, held.getStatus());
        assertEquals("m2", mine.getMessages().get(1).getId());
        assertEquals(3, mine.getUnreadCount());
    }

    @Test
    public void mergeWithoutCommonMessageTakesTheOtherListButKeepsCounters() {
        Conversation mine = conversation(1, message("m1", null, null));

        // The two lists share no message id. The result takes the other list (m9 only) but keeps
        // the unread count of 1.
        mine.merge(conversation(5, message("m9", null, null)));

        assertEquals("m9", mine.getMessages().get(0).getId());
        assertEquals(1, mine.getMessages().size());
        assertEquals(1, mine.getUnreadCount());

        Conversation empty = new Conversation();
        // A Conversation with no messages set does take the incoming unread count, 4, unlike the
        // case above.
        empty.merge(conversation(4, message("m3", null, null)));
        assertEquals(4, empty.getUnreadCount());
    }

    @Test
    public void newAndUnsentMessages() {
        Message unsent = message(null, null, Message.MessageStatus.Unsent);
        unsent.setCreated(10.0);
        Conversation mine = conversation(0, message("m1", null, Message.MessageStatus.Sent), unsent);

        Message otherLocal = message(null, null, null);
        otherLocal.setCreated(11.0);
        // m1 is already held, so it is dropped. m2 is new. otherLocal has no id and a created time
        // of 11.0, different from the held unsent message's 10.0, and it is counted as new after
        // m2, which gives 2 in all.
        List<Message> fresh = mine.getNewMessages(Arrays.asList(message("m1", null, null), message("m2", null, null), otherLocal));
        assertEquals(2, fresh.size());
        assertEquals("m2", fresh.get(0).getId());

        // Of the two held messages, only the one with status Unsent is returned.
        assertEquals(Collections.singletonList(unsent), mine.getUnsentMessages());
    }

    @Test
    public void messagesSortByReceivedWithUnreceivedFirst() {
        List<Message> list = new ArrayList<Message>(Arrays.asList(message("late", 300.0, null),
                message("none", null, null), message("early", 100.0, null)));

        // The message with no received time sorts before every message that has one. The rest sort
        // by ascending received: 100.0 before 300.0.
        Collections.sort(list);

        assertEquals(Arrays.asList("none", "early", "late"),
                Arrays.asList(list.get(0).getId(), list.get(1).getId(), list.get(2).getId()));
    }

    @Test
    public void messagesUnderASecondOrVeryFarApartSortByReceived() {
        // 100.7 and 100.2 differ by 0.5, which would truncate to 0 as an int. 3.0e9 minus 1.0 is
        // larger than Integer.MAX_VALUE (2147483647). The expected order therefore holds only if
        // received is compared without such truncation or overflow.
        List<Message> list = new ArrayList<Message>(Arrays.asList(message("later", 100.7, null),
                message("sooner", 100.2, null), message("last", 3.0e9, null), message("first", 1.0, null)));

        Collections.sort(list);

        assertEquals(Arrays.asList("first", "sooner", "later", "last"),
                Arrays.asList(list.get(0).getId(), list.get(1).getId(), list.get(2).getId(), list.get(3).getId()));
    }

    @Test
    public void mergeFromOverwritesGivenFieldsAndMergesProperties() {
        AppUser user = new AppUser();
        user.setGivenName("Ana");
        user.setEmail("old@x");
        user.getProperties().put("a", 1);
        AppUser incoming = new AppUser();
        incoming.setEmail("new@x");
        // getProperties returns the map the user holds, so the puts below change incoming itself.
        Map<String, Object> properties = incoming.getProperties();
        properties.put("b", 2);
        properties.put("a", null);

        // Only email is set on incoming. givenName stays "Ana", surname stays null, and the
        // property "a" mapped to null leaves the existing value 1 in place while "b" is added.
        user.mergeFrom(incoming);

        assertEquals("Ana", user.getGivenName());
        assertEquals("new@x", user.getEmail());
        Map<String, Object> expected = new HashMap<String, Object>();
        expected.put("a", 1);
        expected.put("b", 2);
        assertEquals(expected, user.getProperties());
        assertNull(user.getSurname());
    }

    @Test
    public void retryPolicyKeepsDefaultsForMissingKeys() {
        // Only maxRetries is in the JSON. The other three getters must still return their
        // defaults: multiplier 2, regular interval 60, aggressive interval 15.
        RetryPolicy policy = new GsonMarshaller().fromJson("{\"maxRetries\":3}", RetryPolicy.class);

        assertEquals(2, policy.getBackoffMultiplier());
        assertEquals(3, policy.getMaxRetries());
        assertEquals(60, policy.getRegularInterval());
        assertEquals(15, policy.getAggressiveInterval());
    }
}
