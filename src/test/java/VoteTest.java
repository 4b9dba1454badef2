/*
 * Runs the Vote program against a MariaDB database chosen through system properties, capturing
 * what it writes to standard output and error. One test seeds the tp1_points table with two rows
 * and expects each one printed as second, first and third column, with nothing on error. The other
 * test points the program at an unreachable port and at another schema, and expects only error
 * text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import org.junit.Test;

public class VoteTest {
    static final String URL = "jdbc:mariadb://localhost/exampledb";
    ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();

    void run(String url) {
        System.setProperty("db.url", url);
        System.setProperty("db.password", "local");
        // The original streams are kept so the finally block restores them even if main throws;
        // otherwise later output would land in the buffers.
        PrintStream o = System.out, e = System.err;
        System.setOut(new PrintStream(out));
        System.setErr(new PrintStream(err));
        try {
            Vote.main(new String[0]);
        } finally {
            System.setOut(o);
            System.setErr(e);
        }
    }

    @Test
    public void printsEveryRow() throws Exception {
        try (Connection c = DriverManager.getConnection(URL, "exampleuser", "local")) {
            c.createStatement().execute("DELETE FROM tp1_points");
            PreparedStatement p = c.prepareStatement("INSERT INTO tp1_points VALUES (?, ?, ?)");
            for (Object[] r : new Object[][] {{"France", 5, 12}, {"Italie", 3, 7}}) {
                p.setString(1, (String) r[0]);
                p.setInt(2, (Integer) r[1]);
                p.setInt(3, (Integer) r[2]);
                p.executeUpdate();
            }
        }
        run(URL);
        // Carriage returns are stripped so the expected text matches on any platform's line
        // separator.
        assertEquals("5 France 12\n3 Italie 7\n", out.toString().replace("\r", ""));
        assertEquals("", err.toString());
    }

    @Test
    public void reportsErrors() throws Exception {
        run("jdbc:mariadb://localhost:1/exampledb");
        assertEquals("", out.toString());
        assertTrue(err.toString().startsWith("Erreur de connexion : "));
        // Clearing err makes the next check see only the second run's text.
        err.reset();
        run("jdbc:mariadb://localhost/information_schema");
        assertTrue(err.toString().contains("Erreur SQL ou de connexion : "));
        try (Connection c = DriverManager.getConnection(URL, "exampleuser", "local")) {
            // Only the test's own connection should be listed, so the program's runs must not
            // leave connections open.
            var r = c.createStatement().executeQuery("SELECT COUNT(*) FROM information_schema.PROCESSLIST");
            r.next();
            assertEquals(1, r.getInt(1));
        }
    }
}
