/*
 * Integration tests for the MySQL asset DAO against a live datasource. Before each test, the asset
 * and pair tables are dropped and rebuilt from a schema script on the classpath, then three assets
 * are seeded. The tests read the assets, save votes and read them back, and feed the stored votes
 * to the least-comparisons algorithm. They also check how the DAO reacts to a null vote and to a
 * failing statement.
 */
package com.galvonor.web.tc.view.voting.persistence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.galvonor.db.connectionfactory.DBConnectionFactory;
import com.galvonor.shared.util.DBMS;
import com.galvonor.web.tc.view.voting.Asset;
import com.galvonor.web.tc.view.voting.AssetPair;
import com.galvonor.web.tc.view.voting.AssetPersistenceException;
import com.galvonor.web.tc.view.voting.pairingalgorithms.LeastComparisonsAssetPairingAlgorithm;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class MySqlAssetDaoTest {

    /**
     * The connection factory is an anonymous instance with an empty body, and the second argument
     * names the datasource. Setup itself connects through DBMS instead of through this DAO.
     */
    private final MySqlAssetDao dao = new MySqlAssetDao(new DBConnectionFactory() { }, "truveo");

    @Before
    public void createTablesFromSchema() throws Exception {
        String schema;
        try (InputStream in = getClass().getResourceAsStream("/voting-schema.sql")) {
            schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try (Connection connection = DBMS.getConnection(DBMS.TRUVEO_DATASOURCE_NAME);
                Statement statement = connection.createStatement()) {
            // Both tables are dropped first so votes saved by one test cannot change the counts or
            // lengths seen by the next.
            statement.execute("DROP TABLE IF EXISTS asset_pairs, assets");
            // The script is cut into statements at each semicolon.
            for (String sql : schema.split(";")) {
                // Removing line comments before the blank check skips fragments that hold only
                // comments or whitespace, such as the text after the final semicolon.
                if (!sql.replaceAll("--.*", "").isBlank()) {
                    statement.execute(sql);
                }
            }
            // Ids 1 to 3 are seeded with short text that later tests read back as raw bytes.
            statement.execute("INSERT INTO assets VALUES (1, 'logo A'), (2, 'logo B'), (3, 'logo C')");
        }
    }

    private static AssetPair vote(int id1, int id2, int winnerId, String user) {
        AssetPair pair = new AssetPair();
        pair.setId1(id1);
        pair.setId2(id2);
        pair.setWinnerId(winnerId);
        pair.setCreateUser(user);
        return pair;
    }

    @Test
    public void getAllAssetsReturnsTheStoredAssetsWithTheirData() throws Exception {
        Asset[] assets = dao.getAllAssets();

        assertEquals(3, assets.length);
        // The second element has id 2, so assets come back in id order as inserted.
        assertEquals(2, assets[1].getId());
        assertArrayEquals("logo B".getBytes(StandardCharsets.UTF_8), assets[1].getData());
    }

    @Test
    public void savedVotesAreReadBackAndSteerTheNextPair() throws Exception {
        dao.saveAssetPair(vote(1, 2, 2, "alice"));
        // Ids are stored as given, so this vote keeps 3 as id1 and 1 as id2.
        dao.saveAssetPair(vote(3, 1, 1, "bob"));

        AssetPair[] pairs = dao.getAllAssetPairs();

        assertEquals(2, pairs.length);
        AssetPair second = pairs[1];
        assertEquals(3, second.getId1());
        assertEquals(1, second.getId2());
        assertEquals(1, second.getWinnerId());
        assertEquals("bob", second.getCreateUser());
        for (AssetPair pair : pairs) {
            // The create date comes back as a java.sql.Date and must equal today's date.
            assertEquals(LocalDate.now(), ((java.sql.Date) pair.getCreateDate()).toLocalDate());
        }
        int[] ids = Arrays.stream(dao.getAllAssets()).mapToInt(Asset::getId).toArray();
        // The stored votes cover {1,2} and {1,3} once each and {2,3} never, so the algorithm must
        // return [2, 3].
        assertArrayEquals(new int[] {2, 3}, new LeastComparisonsAssetPairingAlgorithm().getNextAssetPair(pairs, ids));
    }

    @Test
    public void saveAssetPairRejectsNull() {
        // A null pair raises NullPointerException directly rather than being wrapped in
        // AssetPersistenceException.
        assertThrows(NullPointerException.class, () -> dao.saveAssetPair(null));
    }

    @Test
    public void aFailingStatementGivesAssetPersistenceException() {
        AssetPersistenceException e = assertThrows(AssetPersistenceException.class,
                () -> dao.saveAssetPair(vote(1, 2, 1, null)));

        // The wrapped exception keeps the original SQLException as its cause.
        assertTrue(e.getCause() instanceof SQLException);
    }
}
