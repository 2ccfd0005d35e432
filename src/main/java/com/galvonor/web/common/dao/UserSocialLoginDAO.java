/*
 * Declares lookups for social login records by user, by provider and login name, or by provider
 * and verified email, on top of the generic DAO contract.
 */
package com.galvonor.web.common.dao;

import com.galvonor.web.common.model.UserSocialLogin;

import java.util.List;

public interface UserSocialLoginDAO extends GenericDAO<UserSocialLogin, UserSocialLogin.Identifier> {
    /**
     * Returns a list because one user id can match several social login records.
     */
    List<UserSocialLogin> findByUserId(long userId);
    UserSocialLogin findByProviderIdAndName(long socialProviderId, String loginName);
    UserSocialLogin findByProviderIdAndVerifiedEmail(long socialProviderId, String verifiedEmail);
}
