// Stand-in for PolyScope's dialog creator: prints a message dialog's title and text instead of showing it.
package gui.tools;

import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.MessageDialogType;

public class DialogCreator {

    public void showMessageDialog(DialogMessage message, MessageDialogType type, Runnable callback) {
        System.out.println(type + " dialog, " + message.getPriority() + " priority: " + message.getTitle() + ": " + plainText(message.getMessage()));
        if (callback != null) {
            callback.run();
        }
    }

    private static String plainText(String html) {
        String text = html == null ? "" : html;
        text = text.replaceAll("(?i)<br\\s*/?>|<li[^>]*>", " ");
        text = text.replaceAll("<[^>]*>", "");
        text = text.replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&");
        return text.replaceAll("\\s+", " ").trim();
    }
}
