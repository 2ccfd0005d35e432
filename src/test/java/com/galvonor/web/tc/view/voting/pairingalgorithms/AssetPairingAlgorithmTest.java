/*
 * Tests the asset pairing algorithms that choose the next two asset ids to compare from the
 * comparisons made so far. The pair helper builds a comparison with id1 as its winner. The
 * least-comparisons algorithm is checked for the exact pair it picks and for rejecting null input.
 * The strongest and weakest algorithms are checked only for returning two distinct ids from the
 * given set, and for rejecting id sets that lack two distinct values.
 */
package com.galvonor.web.tc.view.voting.pairingalgorithms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.galvonor.web.tc.view.voting.AssetPair;
import com.galvonor.web.tc.view.voting.AssetPairingAlgorithm;

import java.util.Arrays;

import org.junit.Test;

public class AssetPairingAlgorithmTest {

    private static AssetPair pair(int id1, int id2) {
        AssetPair pair = new AssetPair();
        pair.setId1(id1);
        pair.setId2(id2);
        pair.setWinnerId(id1);
        return pair;
    }

    @Test
    public void leastComparisonsPicksThePairComparedFewestTimesInEitherOrder() {
        // Counted in either order, {1,2} appears twice and {1,3} twice, while {2,3} appears once,
        // so {2,3} is the expected answer.
        AssetPair[] pairs = {pair(2, 1), pair(1, 2), pair(1, 3), pair(3, 1), pair(2, 3)};

        int[] next = new LeastComparisonsAssetPairingAlgorithm().getNextAssetPair(pairs, new int[] {1, 2, 3});

        assertArrayEquals(new int[] {2, 3}, next);
    }

    @Test
    public void leastComparisonsRejectsNullInput() {
        AssetPairingAlgorithm algorithm = new LeastComparisonsAssetPairingAlgorithm();

        // A null history, a null id array and a null element inside the history must each raise
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> algorithm.getNextAssetPair(null, new int[] {1, 2}));
        assertThrows(NullPointerException.class, () -> algorithm.getNextAssetPair(new AssetPair[0], null));
        assertThrows(NullPointerException.class,
                () -> algorithm.getNextAssetPair(new AssetPair[] {null}, new int[] {1, 2}));
    }

    @Test
    public void strongestAndWeakestGiveTwoDifferentGivenIds() {
        int[] ids = {4, 7, 9};
        for (AssetPairingAlgorithm algorithm : new AssetPairingAlgorithm[] {
            new StrongestAssetPairingAlgorithm(), new WeakestAssetPairingAlgorithm()}) {
            // The only history is one comparison of 4 and 7, and the assertions hold whichever
            // pair comes back.
            int[] next = algorithm.getNextAssetPair(new AssetPair[] {pair(4, 7)}, ids);

            assertNotEquals(next[0], next[1]);
            assertTrue(Arrays.stream(ids).anyMatch(id -> id == next[0]));
            assertTrue(Arrays.stream(ids).anyMatch(id -> id == next[1]));
        }
    }

    /**
     * The timeout turns a call that never returns into a test failure instead of a hung build.
     */
    @Test(timeout = 5000)
    public void strongestAndWeakestRejectIdsWithoutTwoDifferentOnes() {
        AssetPair[] pairs = {};
        assertThrows(IllegalArgumentException.class,
                () -> new StrongestAssetPairingAlgorithm().getNextAssetPair(pairs, new int[] {5}));
        assertThrows(IllegalArgumentException.class,
                () -> new WeakestAssetPairingAlgorithm().getNextAssetPair(pairs, new int[] {5, 5}));
    }
}
