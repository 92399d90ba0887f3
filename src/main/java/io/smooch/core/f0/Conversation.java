/*
 * Holds a conversation's id, its message list and its read counters, and reconciles them with a
 * newer copy through merge. Lists assigned by merge, setMessages and the lazy getters are wrapped
 * with Collections.synchronizedList. Messages are matched through Message.equals, which contains
 * and indexOf rely on. getNewMessages and getUnsentMessages filter the held list without changing
 * it.
 */
package io.smooch.core.f0;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Conversation implements Serializable {
    @SerializedName("_id")
    private String id;
    @SerializedName("messages")
    private List<Message> messages;
    @SerializedName("unreadCount")
    private int unreadCount;
    @SerializedName("appMakerLastRead")
    private Double appMakerLastRead;

    public String getId() {
        return this.id;
    }

    public void setTyping(boolean typing) {
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Example: held [A, B] and incoming [B', C], where B' equals B. An overlap is found at B', so
     * B is updated from B' and C is appended, giving [A, B, C]. Then the read counters are copied
     * over. If either list is null or empty, the incoming list (possibly null) simply becomes the
     * held one.
     */
    public void merge(Conversation conversation) {
        boolean hasOverlap;
        this.id = conversation.id;
        if (this.messages == null || this.messages.isEmpty() || conversation.messages == null || conversation.messages.isEmpty()) {
            this.messages = conversation.messages != null ? Collections.synchronizedList(conversation.messages) : null;
        } else {
            Iterator<Message> it = conversation.messages.iterator();
            while (true) {
                if (!it.hasNext()) {
                    hasOverlap = false;
                    break;
                } else if (this.messages.contains(it.next())) {
                    hasOverlap = true;
                    break;
                }
            }
            if (hasOverlap) {
                // Update known messages in place and append the new ones.
                synchronized (conversation.getMessages()) {
                    for (Message next : conversation.getMessages()) {
                        int index = this.messages.indexOf(next);
                        if (index >= 0) {
                            this.messages.get(index).update(next);
                        } else {
                            this.messages.add(next);
                        }
                    }
                }
            } else {
                // No message in common: take the other list and leave the counters as they are.
                this.messages = Collections.synchronizedList(conversation.messages);
                return;
            }
        }
        this.appMakerLastRead = conversation.appMakerLastRead;
        this.unreadCount = conversation.unreadCount;
    }

    public void setAppMakerLastRead(Double appMakerLastRead) {
        this.appMakerLastRead = appMakerLastRead;
    }

    /**
     * Appends every given message without checking for duplicates. getNewMessages can filter out
     * messages already held.
     */
    public void addMessages(List<Message> list) {
        if (this.messages == null) {
            this.messages = Collections.synchronizedList(new ArrayList());
        }
        this.messages.addAll(list);
    }

    public List<Message> getMessages() {
        if (this.messages == null) {
            this.messages = Collections.synchronizedList(new ArrayList());
        }
        return this.messages;
    }

    /**
     * With no held list, the argument itself is returned, not a copy. Otherwise the result is a
     * new list of the messages the held list does not contain.
     */
    public List<Message> getNewMessages(List<Message> list) {
        ArrayList newMessages = new ArrayList();
        if (this.messages == null) {
            return list;
        }
        for (Message next : list) {
            if (!this.messages.contains(next)) {
                newMessages.add(next);
            }
        }
        return newMessages;
    }

    /**
     * Each held message is read through getStatus, which turns a null status into StatusUnread, so
     * a message without a status is never reported as unsent.
     */
    public List<Message> getUnsentMessages() {
        List<Message> synchronizedList = Collections.synchronizedList(new ArrayList());
        if (this.messages == null) {
            return synchronizedList;
        }
        for (Message message : this.messages) {
            if (message.getStatus() == Message.MessageStatus.Unsent) {
                synchronizedList.add(message);
            }
        }
        return synchronizedList;
    }

    public void setMessages(List<Message> list) {
        if (list != null) {
            this.messages = Collections.synchronizedList(list);
        }
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    public Double getAppMakerLastRead() {
        return this.appMakerLastRead;
    }
}
