// Stand-in for the mail server behind Spring's MailSender: keeps every message it is given, in
// the order sent, and writes each one as a text file (headers, blank line, body) into its folder.
package stubs.mail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.mail.MailException;
import org.springframework.mail.MailSendException;
import org.springframework.mail.MailSender;
import org.springframework.mail.SimpleMailMessage;

public class MailOutbox implements MailSender {

	private final List sent = new ArrayList();

	private File folder;

	public void setFolder(File folder) {
		this.folder = folder;
	}

	/**
	 * @return copies of the messages sent so far
	 */
	public synchronized List getSentMessages() {
		return new ArrayList(sent);
	}

	public synchronized void send(SimpleMailMessage message) throws MailException {
		SimpleMailMessage copy = new SimpleMailMessage(message);
		sent.add(copy);
		if (folder == null)
			return;
		folder.mkdirs();
		try (Writer out = new FileWriter(new File(folder, "mail-" + System.currentTimeMillis() + "-" + sent.size() + ".txt"))) {
			// Only from, to, subject and text are written. Cc, bcc, reply-to and sent date are
			// dropped, and nothing reaches a mail server, unlike a JavaMailSender.
			out.write("From: " + copy.getFrom() + "\nTo: " + StringUtils.join(copy.getTo(), ", ") + "\nSubject: " + copy.getSubject()
					+ "\n\n" + copy.getText() + "\n");
		} catch (IOException e) {
			throw new MailSendException("Unable to keep the message: " + e.getMessage());
		}
	}

	public void send(SimpleMailMessage[] messages) throws MailException {
		for (int i = 0; i < messages.length; i++)
			send(messages[i]);
	}
}
