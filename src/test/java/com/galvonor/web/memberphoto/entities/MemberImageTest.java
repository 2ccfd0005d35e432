/*
 * Tests the MemberImage entity. One test stores an Image and a MemberImage that holds it, then
 * reads the MemberImage back by a MemberImagePK built from the two ids. The other test checks that
 * setImage and setMemberId give an id equal to such a key. The first test opens its own factory
 * and manager and closes them in a finally block, so they are released even when an assertion
 * fails.
 */
package com.galvonor.web.memberphoto.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.Test;

public class MemberImageTest {

    private static MemberImagePK key(long memberId, long imageId) {
        MemberImagePK key = new MemberImagePK();
        key.setMemberId(memberId);
        key.setImageId(imageId);
        return key;
    }

    @Test
    public void memberImageIsStoredAndFoundByItsKey() {
        EntityManagerFactory factory = Persistence.createEntityManagerFactory("galvonor");
        EntityManager entityManager = factory.createEntityManager();
        try {
            entityManager.getTransaction().begin();
            // MemberImage rows are removed before Image rows because a member image holds a
            // reference to its image.
            entityManager.createQuery("DELETE FROM MemberImage").executeUpdate();
            entityManager.createQuery("DELETE FROM Image").executeUpdate();
            Image image = new Image();
            image.setId(31);
            entityManager.persist(image);
            MemberImage memberImage = new MemberImage();
            memberImage.setMemberId(1200);
            memberImage.setImage(image);
            memberImage.setDisplayFlag(true);
            // A fixed millisecond value makes the comparison exact, and comparing via getTime
            // checks only the instant, whatever Date type the provider hands back.
            Date modified = new Date(1700000000000L);
            memberImage.setModifyDate(modified);
            entityManager.persist(memberImage);
            entityManager.getTransaction().commit();
            entityManager.clear();

            // The key pairs member 1200 with image 31, the ids set above, so the row is found only
            // if persisting filled the key from setMemberId and setImage.
            MemberImage found = entityManager.find(MemberImage.class, key(1200, 31));

            assertEquals(1200, found.getMemberId());
            assertEquals(31, found.getImage().getId());
            assertTrue(found.isDisplayFlag());
            assertEquals(modified.getTime(), found.getModifyDate().getTime());
        } finally {
            entityManager.close();
            factory.close();
        }
    }

    @Test
    public void setImageAndSetMemberIdFillTheKey() {
        Image image = new Image();
        image.setId(8);
        MemberImage memberImage = new MemberImage();
        memberImage.setImage(image);
        memberImage.setMemberId(5);

        assertEquals(key(5, 8), memberImage.getId());
        // Equal keys must also hash alike to work in sets, maps and the persistence context.
        assertEquals(key(5, 8).hashCode(), memberImage.getId().hashCode());
    }
}
