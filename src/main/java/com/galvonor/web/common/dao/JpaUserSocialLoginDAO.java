package com.galvonor.web.common.dao;

import com.galvonor.web.common.model.UserSocialLogin;

import java.util.List;

import javax.persistence.EntityManager;

/**
 * <p>Looks up social logins through a JPA EntityManager.</p>
 *
 * <p>Thread safety: This class is as thread safe as the EntityManager it is given, which is not.</p>
 */
public class JpaUserSocialLoginDAO implements UserSocialLoginDAO {
    /**
     * <p>The entity manager that runs the queries.</p>
     */
    private final EntityManager entityManager;

    /**
     * <p>Creates a DAO on the given entity manager.</p>
     *
     * @param entityManager the entity manager that runs the queries
     */
    public JpaUserSocialLoginDAO(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    /**
     * <p>Finds all logins of a user.</p>
     *
     * @param userId the id of the user
     * @return the user's logins, empty when there are none
     */
    public List<UserSocialLogin> findByUserId(long userId) {
        return entityManager.createQuery("SELECT l FROM UserSocialLogin l WHERE l.id.userId = :userId",
                UserSocialLogin.class).setParameter("userId", userId).getResultList();
    }

    /**
     * <p>Finds the login with the given name at a provider.</p>
     *
     * @param socialProviderId the id of the social provider
     * @param loginName the login's name at the provider
     * @return the login, or null when there is none
     */
    public UserSocialLogin findByProviderIdAndName(long socialProviderId, String loginName) {
        return entityManager.createQuery("SELECT l FROM UserSocialLogin l"
                + " WHERE l.id.socialProviderId = :providerId AND l.userName = :loginName", UserSocialLogin.class)
                .setParameter("providerId", socialProviderId).setParameter("loginName", loginName)
                .getResultStream().findFirst().orElse(null);
    }

    /**
     * <p>Finds the login at a provider with the given email, where the provider verified that email.</p>
     *
     * @param socialProviderId the id of the social provider
     * @param verifiedEmail the verified email
     * @return the login, or null when none matches or its email is not verified
     */
    public UserSocialLogin findByProviderIdAndVerifiedEmail(long socialProviderId, String verifiedEmail) {
        return entityManager.createQuery("SELECT l FROM UserSocialLogin l WHERE l.id.socialProviderId = :providerId"
                + " AND l.email = :email AND l.emailVerified = true", UserSocialLogin.class)
                .setParameter("providerId", socialProviderId).setParameter("email", verifiedEmail)
                .getResultStream().findFirst().orElse(null);
    }
}
