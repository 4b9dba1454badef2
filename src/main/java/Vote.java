/*
 * Connects to a MariaDB database, reads every row of the tp1_points table and prints each row to
 * standard output. All of this work happens inside the constructor, which main calls.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Vote {
    private String[] pays;

    public Vote(String[] args) 
    {
        this.pays = args;

        try {
            Connection connection = DriverManager.getConnection(System.getProperty("db.url", "jdbc:mariadb://db.example/exampledb"), System.getProperty("db.user", "exampleuser"), System.getProperty("db.password", "DB_PASSWORD_PLACEHOLDER"));

            try {
                String aChaine = "SELECT * FROM tp1_points;";
                PreparedStatement aPreparedStatement = connection.prepareStatement(aChaine);

                ResultSet aResultSet = aPreparedStatement.executeQuery();

                // A row holding (France, 5, 12) in columns 1 to 3 prints as "5 France 12": the
                // integer from column 2 comes first, then the text from column 1.
                while (aResultSet.next()) {
                    System.out.print(aResultSet.getInt(2) + " ");
                    System.out.print(aResultSet.getString(1) + " ");
                    System.out.println(aResultSet.getInt(3));
                }

                // These closes run only after every row has been printed. On an earlier SQLException
                // the finally below closes the connection, which closes the rest.
                try {
                    aResultSet.close();
                    aPreparedStatement.close();
                    connection.close();
                } catch (SQLException e) {
                    System.err.println("Erreur de connexion : " + e);
                }
            } catch (SQLException e) {
                System.err.println("Erreur SQL ou de connexion : " + e);
            } finally {
                connection.close();
            }
        } catch (SQLException e) {
            System.err.println("Erreur de connexion : " + e);
        }
    }
    
    public static void main(String[] args)
    {
        // Constructing Vote does all the work, and the new instance is discarded.
        new Vote(args);
    }
}
