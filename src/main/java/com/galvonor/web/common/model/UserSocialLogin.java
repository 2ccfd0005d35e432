package com.galvonor.web.common.model;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;

/**
 * A user's login at a social provider.
 */
@Entity
public class UserSocialLogin implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The key: the user and the social provider (one login per provider per user).
     */
    @EmbeddedId
    private Identifier id;

    /**
     * The login's name at the provider.
     */
    private String userName;

    /**
     * The login's email.
     */
    private String email;

    /**
     * Whether the provider verified the email.
     */
    private boolean emailVerified;

    public Identifier getId() {
        return id;
    }

    public void setId(Identifier id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    /**
     * The key of a social login: the user id and the social provider id.
     */
    @Embeddable
    public static class Identifier implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * The id of the user.
         */
        private long userId;

        /**
         * The id of the social provider.
         */
        private long socialProviderId;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public long getSocialProviderId() {
            return socialProviderId;
        }

        public void setSocialProviderId(long socialProviderId) {
            this.socialProviderId = socialProviderId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if ((o == null) || (getClass() != o.getClass())) return false;
            Identifier that = (Identifier) o;
            return (userId == that.userId) && (socialProviderId == that.socialProviderId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(userId, socialProviderId);
        }
    }
}
