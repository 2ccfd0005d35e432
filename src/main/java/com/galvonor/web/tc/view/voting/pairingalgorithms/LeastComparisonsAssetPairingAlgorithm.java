package com.galvonor.web.tc.view.voting.pairingalgorithms;

import com.galvonor.web.tc.view.voting.AssetPair;
import com.galvonor.web.tc.view.voting.AssetPairingAlgorithm;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * This example implementation chooses the next pair of assets such that the number of comparisons between that pair of
 * assets so far is minimal relative to other pairs.
 * </p>
 * <p>
 * <strong> Thread Safety: </strong>; This class is immutable, as such, it is thread safe.
 * </p>
 */
public class LeastComparisonsAssetPairingAlgorithm implements AssetPairingAlgorithm {

    /**
     * String non-number concatenator.
     */
    private static final String CONCATENATOR = ":";

    /**
     * <p>
     * Provides a pair of assets from the given input to compare next based on the results of previous comparisons
     * captured by assetPairs. The first id of the resulting pair should be considered the left asset, and the second
     * that on the right.
     * </p>
     * @param assetPairs previously paired assets
     * 
     * @param assetIds available asset IDs
     *
     * @return the next pair of asset IDs to display
     * @throws NullPointerException if <code>assetPairs</code>, <code>assetIds</code>, or any element of assetPairs is
     *             <code>null</code>
     */
    public int[] getNextAssetPair(AssetPair[] assetPairs, int[] assetIds) {
        // check inputs
        AssetPairingUtil.checkNextAssetPairInput(assetPairs, assetIds);

        // create the map which store the compare counts
        Map countMap = new HashMap();

        // initialize the map
        for (int i = 0; i < assetIds.length; i++) {
            for (int j = 0; j < assetIds.length; j++) {
                // Skipping equal ids keeps an asset from being paired with itself. Duplicate ids
                // in assetIds are skipped here too, and their pairs collapse into one key.
                if (assetIds[i] == assetIds[j]) {
                    continue;
                }

                // Each unordered pair is visited as (i, j) and (j, i), but both produce the same
                // key, so the map holds one zero entry per distinct pair.
                countMap.put(createKey(assetIds[i], assetIds[j]), new Integer(0));
            }
        }

        // count the number of comparison of each pair
        String key;
        Integer value;
        for (int i = 0; i < assetPairs.length; i++) {
            key = createKey(assetPairs[i].getId1(), assetPairs[i].getId2());

            value = (Integer) (countMap.get(key));

            // override existing value, ignore the keys which do not exist in the map
            if (value != null) {
                // Only pairs whose ids are both in assetIds are counted. Order within a pair does
                // not matter, so (4, 9) and (9, 4) both add to "4:9".
                countMap.put(key, new Integer(value.intValue() + 1));
            }
        }

        // find out the key with minimal count
        int minCount = Integer.MAX_VALUE;
        int count;
        String minKey = null;
        for (Iterator iter = countMap.keySet().iterator(); iter.hasNext();) {
            key = (String) (iter.next());

            count = ((Integer) (countMap.get(key))).intValue();
            // The strict comparison keeps the first minimum met. Since HashMap iteration order is
            // not input order, ties are broken by hash order.
            if (minCount > count) {
                minCount = count;
                minKey = key;
            }
        }

        // convert the minKey back to int array
        String[] tokens = minKey.split(CONCATENATOR);

        // Keys always hold the smaller id first, so the left asset is the smaller id. For example,
        // ids 7 and 3 give key "3:7" and the result {3, 7}.
        return new int[] {Integer.parseInt(tokens[0]), Integer.parseInt(tokens[1])};
    }

    /**
     * Create the map key.
     * 
     * @param i the first input number
     * @param j the second input number
     * @return the concatenate result
     */
    private String createKey(int i, int j) {
        int left = i;
        int right = j;

        // swap to make the key unique
        if (i > j) {
            left = j;
            right = i;
        }

        return left + CONCATENATOR + right;
    }
}
