/*
 * Converts a local NotificationEntity into the domain Notification model.
 */
package com.syterex.deshichain.SocialHome.data.repository;

import com.syterex.deshichain.SocialHome.data.local.NotificationEntity;
import com.syterex.deshichain.SocialHome.domain.model.Notification;
import com.syterex.deshichain.SocialHome.domain.model.NotificationPostType;
import com.syterex.deshichain.SocialHome.domain.model.NotificationType;

public final class NotificationRepositoryKt {
  /**
   * Copies the entity's fields in constructor order. A null actor name is replaced with "Someone".
   * The type and post type values are turned into domain types through each companion's from
   * method, so any handling of unrecognised values lives there. For example, an entity with a null
   * actor name yields a Notification whose actor name reads "Someone", while every other field
   * passes through unchanged.
   */
  static final Notification toDomain(NotificationEntity e) {
    String actorName = e.getActorName();
    return new Notification(e.getId(), NotificationType.Companion.from(e.getType()), NotificationPostType.Companion.from(e.getPostType()), e.getActorId(), actorName != null ? actorName : "Someone", e.getActorUsername(), e.getActorProfileImage(), e.getPostId(), e.getPostTitle(), e.isRead(), e.getCreatedAt());
  }
}
