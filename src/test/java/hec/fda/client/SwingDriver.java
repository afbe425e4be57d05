/*
 * Starts the program once and keeps it in ClientApp's static state, then drives it from test
 * threads. openSampleInInventory copies the stubs/sample tree into a folder, opens that workspace,
 * and switches modes while a press thread answers the dialogs that appear. onEdt runs work on the
 * event thread and waits for it. A press thread must be started before the onEdt call that shows
 * its dialog, because that call cannot return while a modal dialog it opened is up.
 */
package hec.fda.client;

import hec.client.ClientApp;
import hec.client.LoginInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Drives the program the way a user would: starts it as FDA.main does, opens a copy of the sample
 * workspace, and presses the buttons of the dialogs it shows.
 */
public final class SwingDriver
{
	private SwingDriver()
	{
	}

	/** the program's frame, started once per test run */
	public static synchronized FdaFrame start() throws Exception
	{
		// ClientApp.frame() lasts from test to test, so only the first call builds the app and
		// frame. synchronized stops two callers from both building one.
		if (ClientApp.frame() == null)
		{
			onEdt(() -> {
				LoginInfo login = ClientApp.getLoginInfo("HEC-FDA", FDA.ABOUT_IMAGE_FILE, FDA.class);
				ClientApp.setApp(new FDA(login));
				ClientApp.setClientFrame(new FdaFrame());
				ClientApp.frame().setApp(ClientApp.app());
				ClientApp.frame().setVisible(true);
			});
		}
		return (FdaFrame)ClientApp.frame();
	}

	/**
	 * the program's frame with a copy of the sample (in folder) open, FDA brought up to date with
	 * its watershed data, in Inventory mode
	 */
	public static FdaFrame openSampleInInventory(File folder) throws Exception
	{
		FdaFrame frame = start();
		File wksp = copySample(folder);
		onEdt(() -> {
			frame.setCurrentMode(frame.getModes().get(0));
			frame.openWorkspace(wksp.getPath());
		});
		// This is started before the switch below so that it is already polling when the switch's
		// dialogs show. It presses "Yes" first, then "Close".
		Thread answers = press("Yes", "Close");
		onEdt(() -> frame.setCurrentMode(frame.getModes().get(1)));
		answers.join();
		return frame;
	}

	/** disposes every window shown but the program's frame (call it on the EDT) */
	public static void disposeWindows()
	{
		for (Window w : Window.getWindows())
			if (w != ClientApp.frame() && w.isShowing())
				w.dispose();
	}

	/** a copy of stubs/sample in a new folder; returns its workspace file */
	public static File copySample(File folder) throws IOException
	{
		Path from = new File("stubs/sample").toPath();
		try (Stream<Path> files = Files.walk(from))
		{
			for (Path p : (Iterable<Path>)files::iterator)
			{
				// The first walked path is stubs/sample itself. Its relative path is empty, so it
				// resolves to folder, which is then created if absent.
				Path to = folder.toPath().resolve(from.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(to);
				else
					Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		return new File(folder, "sample.wksp");
	}

	public static void onEdt(Runnable r) throws Exception
	{
		// invokeAndWait throws if it is called on the event thread, so work already there runs
		// directly. Either way the caller resumes only after r has finished.
		if (SwingUtilities.isEventDispatchThread())
			r.run();
		else
			SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Presses, in order, the enabled buttons with these texts as the dialogs showing them appear,
	 * on a thread of its own; join it to wait for the last press.
	 */
	public static Thread press(String... buttons)
	{
		return press(w -> w != ClientApp.frame(), buttons);
	}

	/** like press, but only in modal dialogs, so an open editor's OK is left alone */
	public static Thread modalPress(String... buttons)
	{
		return press(w -> w instanceof Dialog && ((Dialog)w).isModal(), buttons);
	}

	private static Thread press(Predicate<Window> in, String... buttons)
	{
		Thread t = new Thread(() -> {
			for (String text : buttons)
			{
				// Each button text gets its own 30-second limit, polled every 100 ms. The b ==
				// null test keeps the first window's match.
				long end = System.currentTimeMillis() + 30000;
				AbstractButton b = null;
				while (b == null && System.currentTimeMillis() < end)
				{
					for (Window w : Window.getWindows())
						if (w.isShowing() && in.test(w) && b == null)
							b = button(w, text);
					if (b == null)
						sleep(100);
				}
				if (b == null)
					throw new IllegalStateException("no button " + text);
				AbstractButton button = b;
				// The click is queued so that this thread stays free even if it opens a modal
				// dialog. The 300 ms pause lets it take effect before the next text is sought.
				SwingUtilities.invokeLater(button::doClick);
				sleep(300);
			}
		});
		t.start();
		return t;
	}

	/** the enabled, shown button with this text in the container, or null */
	public static AbstractButton button(Container c, String text)
	{
		for (Component child : c.getComponents())
		{
			// Disabled or hidden buttons are passed over. The search is depth first, and the first
			// match in component order wins.
			if (child instanceof AbstractButton && text.equals(((AbstractButton)child).getText())
					&& child.isEnabled() && child.isShowing())
				return (AbstractButton)child;
			if (child instanceof Container)
			{
				AbstractButton b = button((Container)child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	private static void sleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			// The interrupt flag is set again and the caller goes on polling.
			Thread.currentThread().interrupt();
		}
	}
}
