// Stand-in for the game client: a chat line, as the scene gives it.
package net.runelite.api.events;

import lombok.Value;

@Value
public class ChatMessage
{
	String message;
}
