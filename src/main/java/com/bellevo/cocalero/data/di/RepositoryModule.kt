/*
 * Dagger module that binds the FriendRepository interface to FriendRepositoryImpl.
 */
package com.bellevo.cocalero.data.di

import com.bellevo.cocalero.data.repository.FriendRepository
import com.bellevo.cocalero.data.repository.FriendRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {
    /**
     * Every request for FriendRepository gets FriendRepositoryImpl. This method has no scope
     * annotation, so any scoping comes from the implementation class's own annotations.
     */
    @Binds
    abstract fun bindFriendRepository(impl: FriendRepositoryImpl): FriendRepository
}
