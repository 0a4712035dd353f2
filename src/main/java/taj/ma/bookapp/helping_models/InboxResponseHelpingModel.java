/*
 * Holds one inbox entry: the other party's id, name and profile picture URL, the text and time of
 * the last message, and a conversation id, each with a plain getter and setter. No value is
 * checked or converted. The time and the URL stay as the strings they were given, and either id
 * reads 0 if it was never set, so an unset id cannot be told apart from an id of 0.
 */
package taj.ma.bookapp.helping_models;

public class InboxResponseHelpingModel {
    int receiver_id;
    String name;
    String last_message_time;
    String user_profile_picture_url;
    String last_message;
    int conversation_id;

    public int getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(int receiver_id) {
        this.receiver_id = receiver_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLast_message_time() {
        return last_message_time;
    }

    public void setLast_message_time(String last_message_time) {
        this.last_message_time = last_message_time;
    }

    public String getUser_profile_picture_url() {
        return user_profile_picture_url;
    }

    public void setUser_profile_picture_url(String user_profile_picture_url) {
        this.user_profile_picture_url = user_profile_picture_url;
    }

    public String getLast_message() {
        return last_message;
    }

    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }

    public int getConversation_id() {
        return conversation_id;
    }

    public void setConversation_id(int conversation_id) {
        this.conversation_id = conversation_id;
    }
}
