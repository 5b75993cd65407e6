// Stand-in for the game client's API: posted for a line in the chat box.
package net.runelite.api.events;

/**
 * Only the text here; the client's event also has type and sender.
 */
public class ChatMessage
{
	private final String message;

	public ChatMessage(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}
}
