/*
 * Starts an embedded Apache FtpServer for tests and serves a new temporary directory that already
 * holds a geppoukun folder. Two users are saved into a properties-based user manager, both with
 * write permission and the temporary directory as home, so whatever a client uploads ends up under
 * root, where tests read it through file(). An optional Ftplet is registered before the server is
 * created, so a test can act on commands as they arrive. The server starts in the constructor, and
 * stop() must be called before another instance can bind the same address and port.
 */
package jp.obvibex.geppou;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Ftplet;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.ftpserver.ftplet.UserManager;

/** A real FTP server (Apache FtpServer) on 127.0.0.1:21, with the users the code sends; root holds /geppoukun. */
public class LocalFtpServer {
	public final File root;
	private final FtpServer server;

	public LocalFtpServer() throws Exception {
		this(null);
	}

	/** ftplet, when given, sees each command first */
	public LocalFtpServer(Ftplet ftplet) throws Exception {
		// Each instance gets its own temporary directory, so uploads from one test never appear in
		// another.
		root = Files.createTempDirectory("ftproot").toFile();
		new File(root, "geppoukun").mkdir();
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		// The port is fixed, so only one instance can listen at a time: the previous server has to
		// be stopped before a new one is constructed.
		listener.setPort(21);
		factory.addListener("default", listener.createListener());
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		// DataManager の送受信と DataSendService の送信はそれぞれ別のユーザーで接続する
		addUser(users, "<FTP_USER>", "<FTP_PASSWORD>");
		addUser(users, "YOUR_FTP_USER", "YOUR_FTP_PASSWORD");
		factory.setUserManager(users);
		if (ftplet != null) {
			// The single Ftplet is registered under the name "test"; with no Ftplet given, the
			// factory keeps its defaults.
			factory.setFtplets(new HashMap<String, Ftplet>(Collections.singletonMap("test", ftplet)));
		}
		server = factory.createServer();
		server.start();
	}

	private void addUser(UserManager users, String name, String password) throws Exception {
		BaseUser user = new BaseUser();
		user.setName(name);
		user.setPassword(password);
		// Both users share the same home, so both logins see and write the same tree.
		user.setHomeDirectory(root.getPath());
		user.setAuthorities(Collections.singletonList(new WritePermission()));
		users.save(user);
	}

	public File file(String path) {
		return new File(root, path);
	}

	public void stop() {
		server.stop();
	}
}
