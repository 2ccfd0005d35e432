package com.galvonor.web.tc.view.voting.pairingalgorithms;

import com.galvonor.util.errorhandling.ExceptionUtils;
import com.galvonor.web.tc.view.voting.AssetPair;

import java.util.Random;

/**
 * <p>
 * This utility class is for computation required by AssetPairingAlgorithm.
 * </p>
 * <p>
 * <strong> Thread Safety: </strong>; This class is immutable and thread safe.
 * </p>
 */
final class AssetPairingUtil {

    /**
     * <p>
     * Prevents instantiations.
     * </p>
     */
    private AssetPairingUtil() {
    }

    /**
     * <p>
     * This is a utility method to calculate the next set of assets to pair for the strongest and weakest algorithms.
     * Currently the previous pairs and the <i>strongest</i> flag are not used: two distinct asset IDs are chosen at
     * random.
     * </p>
     * @param assetPairs previously paired assets
     * @param assetIds available asset IDs
     * @param strongest true if strongest algorithm, false for weakest algorithm
     * @return the next pair of asset IDs to display
     * @throws IllegalArgumentException if assetIds does not hold two different IDs
     */
    static final int[] getWeakestStrongestNextAssetPair(AssetPair[] assetPairs, int[] assetIds, boolean strongest) {
        // An empty assetIds makes nextInt(0) throw IllegalArgumentException; a null one throws
        // NullPointerException.
        Random random = new Random();
        int[] result = new int[2];

        // get the random first one
        result[0] = assetIds[random.nextInt(assetIds.length)];
        // a second one can only be picked if an ID differs from the first
        boolean hasOther = false;
        // Without a second distinct ID the loop below could never end, so the whole array is
        // scanned first; duplicates such as {7, 7, 9} are accepted.
        for (int i = 0; i < assetIds.length; i++) {
            hasOther |= (assetIds[i] != result[0]);
        }
        if (!hasOther) {
            throw new IllegalArgumentException("parameter assetIds must hold two different IDs");
        }
        // pick a second one that differs from the first
        do {
            // Redraws until a different ID comes up; with 4 IDs of which one equals the first,
            // each draw succeeds with chance 3/4.
            result[1] = assetIds[random.nextInt(assetIds.length)];
        } while (result[1] == result[0]);

        return result;
    }

    /**
     * <p>
     * This is a utility method to check inputs to AssetPairingAlgorithm.getNextAssetPair().
     * </p>
     * @param assetPairs previously paired assets
     * @param assetIds available asset IDs
     * @throws NullPointerException if assetPairs, assetIds or any element of assetPairs is null
     */
    static final void checkNextAssetPairInput(AssetPair[] assetPairs, int[] assetIds) {
        ExceptionUtils.checkNull(assetPairs, null, null, "parameter assetPairs must not be null");
        ExceptionUtils.checkNull(assetIds, null, null, "parameter assetIds must not be null");
        // Only nulls are rejected; empty arrays pass and are left to the pairing methods.
        for (int i = 0; i < assetPairs.length; i++) {
            ExceptionUtils.checkNull(assetPairs[i], null, null,
                    "inner values of parameter assetPairs must not be null");
        }
    }

}
