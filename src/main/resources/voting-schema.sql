-- Tables of the voting view, read and written by MySqlAssetDao.
CREATE TABLE assets (
    asset_id INT NOT NULL PRIMARY KEY,
    asset_data BLOB
);

CREATE TABLE asset_pairs (
    asset1_id INT NOT NULL,
    asset2_id INT NOT NULL,
    winner_id INT NOT NULL,
    create_user VARCHAR(64) NOT NULL,
    create_date DATE NOT NULL
);
