/*
 * Tests the three queries of JpaUserSocialLoginDAO against the persistence unit named galvonor.
 * One factory serves the whole class. Before each test a fresh EntityManager empties the
 * UserSocialLogin table, stores three logins in one transaction and clears its context, and the
 * DAO then runs on that same manager, which is closed after the test. The rows cover two users,
 * two providers and one unverified email, so each query is checked for both a hit and a miss.
 */
package com.galvonor.web.common.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvonor.web.common.model.UserSocialLogin;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class JpaUserSocialLoginDAOTest {

    /**
     * Shared by all tests of the class: opened before the first test and closed after the last.
     */
    private static EntityManagerFactory factory;

    private EntityManager entityManager;

    private UserSocialLoginDAO dao;

    @BeforeClass
    public static void openUnit() {
        factory = Persistence.createEntityManagerFactory("galvonor");
    }

    @AfterClass
    public static void closeUnit() {
        factory.close();
    }

    /**
     * Builds an unsaved login whose composite key is filled with the given user id and provider
     * id.
     */
    private static UserSocialLogin login(long userId, long providerId, String name, String email, boolean verified) {
        UserSocialLogin.Identifier id = new UserSocialLogin.Identifier();
        id.setUserId(userId);
        id.setSocialProviderId(providerId);
        UserSocialLogin login = new UserSocialLogin();
        login.setId(id);
        login.setUserName(name);
        login.setEmail(email);
        login.setEmailVerified(verified);
        return login;
    }

    @Before
    public void storeLogins() {
        entityManager = factory.createEntityManager();
        entityManager.getTransaction().begin();
        // Deleting first means each test sees only the three rows stored below, whatever an
        // earlier test or run left behind.
        entityManager.createQuery("DELETE FROM UserSocialLogin").executeUpdate();
        entityManager.persist(login(1, 10, "ann", "ann@example.com", true));
        entityManager.persist(login(1, 20, "ann.g", "ann@mail.example", false));
        entityManager.persist(login(2, 10, "bob", "bob@example.com", true));
        entityManager.getTransaction().commit();
        // Clearing detaches the objects just persisted, so the DAO's results are instances loaded
        // from the stored rows.
        entityManager.clear();
        dao = new JpaUserSocialLoginDAO(entityManager);
    }

    @After
    public void closeEntityManager() {
        entityManager.close();
    }

    @Test
    public void findByUserIdGivesAllOfTheUsersLogins() {
        List<UserSocialLogin> logins = dao.findByUserId(1);

        assertEquals(2, logins.size());
        assertTrue(logins.stream().allMatch(l -> l.getId().getUserId() == 1));
        // User 3 has no login, so the result is an empty list, not null.
        assertTrue(dao.findByUserId(3).isEmpty());
    }

    @Test
    public void findByProviderIdAndNameGivesThatProvidersLogin() {
        UserSocialLogin login = dao.findByProviderIdAndName(10, "bob");

        assertEquals(2, login.getId().getUserId());
        assertEquals("bob@example.com", login.getEmail());
        // That name exists only at provider 10, so asking provider 20 misses and gives null.
        assertNull(dao.findByProviderIdAndName(20, "bob"));
    }

    @Test
    public void findByProviderIdAndVerifiedEmailNeedsAVerifiedEmail() {
        assertEquals("ann", dao.findByProviderIdAndVerifiedEmail(10, "ann@example.com").getUserName());
        // Provider 20's login has this email but it is unverified, so the emailVerified condition
        // rejects it; the next line asks provider 20 for provider 10's email and misses on the
        // provider.
        assertNull(dao.findByProviderIdAndVerifiedEmail(20, "ann@mail.example"));
        assertNull(dao.findByProviderIdAndVerifiedEmail(20, "ann@example.com"));
    }
}
