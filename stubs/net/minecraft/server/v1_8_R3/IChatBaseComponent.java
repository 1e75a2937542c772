// Stand-in for the 1.8.8 server internals' net.minecraft.server.v1_8_R3.IChatBaseComponent: a chat
// text read from its JSON form by ChatSerializer.a, which hands the JSON to bungeecord-chat.
package net.minecraft.server.v1_8_R3;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

public interface IChatBaseComponent {

    String getText();

    class ChatSerializer {

        public static IChatBaseComponent a(String json) {
            String text = BaseComponent.toPlainText(ComponentSerializer.parse(json));
            return () -> text;
        }
    }
}
