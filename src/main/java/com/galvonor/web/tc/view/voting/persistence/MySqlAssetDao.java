package com.galvonor.web.tc.view.voting.persistence;

import com.galvonor.db.connectionfactory.DBConnectionFactory;
import com.galvonor.util.errorhandling.ExceptionUtils;
import com.galvonor.web.tc.view.voting.Asset;
import com.galvonor.web.tc.view.voting.AssetPair;
import com.galvonor.web.tc.view.voting.AssetPersistenceException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Asset DAO that reads the assets and asset_pairs tables and stores new asset pairs.</p>
 */
public class MySqlAssetDao extends BaseAssetDao {
	/** The Constant GET_ALL_ASSETS. */
	private static final String GET_ALL_ASSETS = "SELECT asset_id, asset_data  FROM assets";
	
	/** The Constant GET_ALL_ASSET_PAIRS. */
	private static final String GET_ALL_ASSET_PAIRS = 
			"SELECT asset1_id, asset2_id, winner_id, create_user, create_date FROM asset_pairs";
	
	/** The Constant INSERT_ASSET_PAIR. */
	private static final String INSERT_ASSET_PAIR = "INSERT into asset_pairs "
			+ "(asset1_id, asset2_id, winner_id, create_user, create_date) values (?, ?, ?, ?, ?)";
	
	/** The Constant FIRST_INDEX which is used during SQL operation. */
	private static final int FIRST_INDEX = 1;
	
	/** The Constant SECOND_INDEX which is used during SQL operation. */
	private static final int SECOND_INDEX = 2;
	
	/** The Constant THIRD_INDEX which is used during SQL operation. */
	private static final int THIRD_INDEX = 3;
	
	/** The Constant FOURTH_INDEX which is used during SQL operation. */
	private static final int FOURTH_INDEX = 4;
	
	/** The Constant FIFTH_INDEX which is used during SQL operation. */
	private static final int FIFTH_INDEX = 5;
	
	/**
	 * <p>Creates an instance of this class.</p>
	 *
	 * @param connectionFactory the DBConnectionFactory to use to create connection
	 * @param connectionName the connection name
	 */
	public MySqlAssetDao(DBConnectionFactory connectionFactory, String connectionName) { 
		super(connectionFactory, connectionName); 
	}
	
	/**
	 * Returns all assets stored in the assets table.
	 *
	 * @return an array of all the assets
	 * @throws AssetPersistenceException if a connection cannot be obtained or the query fails
	 */
	public Asset[] getAllAssets() throws AssetPersistenceException {
		// Taken before the try, so a failure here leaves nothing for the finally block to release;
		// the statement and result set start null for the same reason.
		Connection connection = getConnection();
		Statement statement = null;
		ResultSet resultSet = null;
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery(GET_ALL_ASSETS);
			List list = new ArrayList();
			while(resultSet.next()) {
				Asset asset = new Asset();
				asset.setId(resultSet.getInt(FIRST_INDEX));
				// getBytes() without a charset uses the platform default encoding, so the stored
				// bytes can differ between hosts.
				asset.setData(resultSet.getString(SECOND_INDEX).getBytes());
				list.add(asset);
			}
			
			// An empty table yields an empty array, never null.
			return (Asset[]) list.toArray(new Asset[list.size()]);
		} catch (SQLException e) {
			throw new AssetPersistenceException("Unable to retreive all assets", e);
		} finally {
			// closes the resultSet, statement and connection
			closeResultSet(resultSet);
			// Closed in reverse order of opening; the close helpers swallow SQLException so the
			// connection is always released.
			closeStatement(statement);
			releaseConnection(connection);
		}
	}
	
	/**
	 * Returns all of the previously paired assets - the results of calls to saveAssetPair().
	 *
	 * @return an array of all of the previously paired assets
	 * @throws AssetPersistenceException if a connection cannot be obtained or the query fails
	 */
	public AssetPair[] getAllAssetPairs() throws AssetPersistenceException {
		Connection connection = getConnection();
		Statement statement = null;
		ResultSet resultSet = null;
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery(GET_ALL_ASSET_PAIRS);
			List list = new ArrayList();
			while(resultSet.next()) {
				AssetPair assetPair = new AssetPair();
				assetPair.setId1(resultSet.getInt(FIRST_INDEX));
				assetPair.setId2(resultSet.getInt(SECOND_INDEX));
				// JDBC getInt returns 0 for SQL NULL, so a pair with no winner reads back as
				// winnerId 0.
				assetPair.setWinnerId(resultSet.getInt(THIRD_INDEX));
				assetPair.setCreateUser(resultSet.getString(FOURTH_INDEX));
				assetPair.setCreateDate(resultSet.getDate(FIFTH_INDEX));
				list.add(assetPair);
			}
			
			return (AssetPair[]) list.toArray(new AssetPair[list.size()]);
		} catch (SQLException e) {
			throw new AssetPersistenceException("Unable to retreive all assets", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(statement);
			releaseConnection(connection);
		}
	}
	
	/**
	 * Saves an asset pair, using the current date as its creation date.
	 * @param assetPair the asset pair to save
	 * @throws NullPointerException if assetPair is null
	 * @throws AssetPersistenceException if a connection cannot be obtained or the insert fails
	 */
	public void saveAssetPair(AssetPair assetPair) throws AssetPersistenceException {
		// Checked before a connection is taken, so a null argument holds no connection.
		ExceptionUtils.checkNull(assetPair, null, null, "parameter assetPair must not be null");
		Connection connection = getConnection();
		PreparedStatement pstatement = null;
		try {
			pstatement = connection.prepareStatement(INSERT_ASSET_PAIR);
			// Parameter indexes count from 1 and follow the column order in INSERT_ASSET_PAIR.
			pstatement.setInt(FIRST_INDEX, assetPair.getId1());
			pstatement.setInt(SECOND_INDEX, assetPair.getId2());
			pstatement.setInt(THIRD_INDEX, assetPair.getWinnerId());
			pstatement.setString(FOURTH_INDEX, assetPair.getCreateUser());
			// The creation date comes from the clock at save time; any date already set on
			// assetPair is not written.
			pstatement.setDate(FIFTH_INDEX, new Date(System.currentTimeMillis()));
			pstatement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new AssetPersistenceException("Unable to create asset pair", e);
		} finally {
			closeStatement(pstatement);
			releaseConnection(connection);
		}
	}
	
	/**
	 * Closes the resultSet. 
	 *
	 * @param resultSet the result set
	 */
	private void closeResultSet(ResultSet resultSet) {
		try {
			// Null is passed here when the result set was never created, for example when the
			// query failed.
			if (resultSet != null) {
				resultSet.close();
			}
		} catch (SQLException e) { 
			// ignore
		}
	}
	
	/**
	 * Closes the statement.
	 *
	 * @param statement the statement
	 */
	private void closeStatement(Statement statement) {
		try {
			// Ignoring close failures keeps one failed close from skipping the connection release
			// after it.
			if (statement != null) {
				statement.close();
			}
		} catch (SQLException e) { 
			// ignore
		}
	}
}
