/*
 * Reads and writes people records through Room. Two adapters turn a BasePerson into the 41 columns
 * of a people row: one inserts with INSERT OR IGNORE, the other rewrites the row with the same id
 * using UPDATE OR ABORT. Three shared DELETE statements remove people by id, mapping rows by key,
 * or the whole people table. The join reads combine people with people_info on id and with
 * company_info on companyId, then rebuild each row into a nested Person, creating each sub-object
 * only when at least one of its columns is non-NULL. Every write and every join read runs in its
 * own transaction that commits only after setTransactionSuccessful; the count and mapping reads
 * run without one.
 */
package app.people.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zalvalin.launchpad.entity.account.application.projects.UserPermissions;
import com.zalvalin.projects.business.entity.company.CompanyInfo;
import com.zalvalin.projects.business.entity.people.BasePerson;
import com.zalvalin.projects.business.entity.people.PeopleMapping;
import com.zalvalin.projects.business.entity.people.Person;
import com.zalvalin.projects.business.entity.people.PersonInfo;
import com.zalvalin.projects.business.entity.people.detail.AddressInfo;
import com.zalvalin.projects.business.entity.people.detail.ContactDetails;
import com.zalvalin.projects.business.entity.people.detail.EmailInfo;
import com.zalvalin.projects.business.entity.people.detail.PhoneNumberInfo;
import com.zalvalin.projects.business.entity.people.detail.ProfileData;
import com.zalvalin.projects.business.entity.people.detail.SocialMediaInfo;
import com.zalvalin.projects.business.entity.people.detail.UserStatus;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Room implementation of PersonDao: the people table, read together with each person's people_info
 * and company_info rows, and the people_mapping keys.
 */
public final class PersonDaoImpl extends PersonDao {
  /**
   * The one database every statement, adapter and transaction here uses. The constructor passes it
   * to each adapter and shared statement, so they all compile their SQL against it and join
   * whatever transaction is open on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes one BasePerson as a new people row. Only findRowId and findRowIds use it, and they
   * return the row ids it reports.
   */
  private final EntityInsertionAdapter<BasePerson> __insertionAdapterOfBasePerson;
  /**
   * Writes people_mapping rows; insertMappings is its only user in this class.
   */
  private final EntityInsertionAdapter<PeopleMapping> __insertionAdapterOfPeopleMapping;
  /**
   * Rewrites the existing people row whose id matches the item; insertItem and insertItems use it.
   * It never creates a row, so an item whose id is not stored changes nothing and raises no error.
   */
  private final EntityDeletionOrUpdateAdapter<BasePerson> __updateAdapterOfBasePerson;
  /**
   * A shared statement compiles its SQL once and hands out that compiled statement while no other
   * call holds it. Each acquire below is paired with a release in a finally block so the next call
   * can reuse the compiled form.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;
  /**
   * Empties the people table only; people_mapping, people_info and company_info keep their rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;
  /**
   * Deletes mapping rows by key; the people rows those mappings point at stay stored.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  /**
   * Only builds the adapters and statements; no SQL runs here. Room calls each createQuery when
   * that statement is first compiled, so a mistake in one of these strings shows up at the first
   * write or delete that uses it, not at construction.
   */
  public PersonDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The SQL and the bind method of this adapter must stay in step. bind fills placeholder n with
    // the value for the n-th column named in createQuery, so adding a column means adding it in
    // both places and renumbering every later bind call.
    this.__insertionAdapterOfBasePerson = new EntityInsertionAdapter<BasePerson>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE turns a conflicting insert, such as an id that is already stored, into a
        // silent no-op instead of an error. Room then reports -1 as the row id. The 41
        // placeholders are filled in exactly the order of the column list.
        return "INSERT OR IGNORE INTO `people` (`companyId`,`id`,`profile_handle`,`profile_title`,`profile_description`,`profile_notes`,`profile_contact_details_email_primary`,`profile_contact_details_email_alt1`,`profile_contact_details_email_alt2`,`profile_contact_details_email_alt3`,`profile_contact_details_phone_num_office`,`profile_contact_details_phone_num_officeExt`,`profile_contact_details_phone_num_mobile`,`profile_contact_details_phone_num_home`,`profile_contact_details_phone_num_fax`,`profile_contact_details_address_line1`,`profile_contact_details_address_line2`,`profile_contact_details_address_city`,`profile_contact_details_address_state`,`profile_contact_details_address_zipcode`,`profile_contact_details_address_country`,`profile_contact_details_address_countrycode`,`profile_contact_details_social_twitter`,`profile_contact_details_social_facebook`,`profile_contact_details_social_linkedin`,`profile_contact_details_social_website`,`status_isDeleted`,`status_invitationStatus`,`status_createdAt`,`status_lastActive`,`status_lastLogin`,`status_lastChangedOn`,`permission_accountType`,`permission_canAccessCalendar`,`permission_isInOwnerCompany`,`permission_isAdministrator`,`permission_isSiteOwner`,`permission_hasAccessToNewProjects`,`permission_canManagePeople`,`permission_canAddProjects`,`permission_canAccessTemplates`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BasePerson entity) {
        // Positions 1 and 2 hold companyId and id, bound as numbers with bindLong; neither has a
        // NULL branch.
        statement.bindLong(1, entity.getCompanyId());
        statement.bindLong(2, entity.getId());
        // ProfileData, its ContactDetails and its EmailInfo are dereferenced without null checks.
        // A BasePerson missing any of them fails with a NullPointerException while binding, before
        // the insert runs, and the enclosing transaction rolls back.
        final ProfileData _tmpProfileData = entity.getProfileData();
        // Handle and title go through bindString with no null branch. Android's SQLite binding
        // rejects a null string, so both must be non-null for the insert to proceed.
        statement.bindString(3, _tmpProfileData.getHandle());
        statement.bindString(4, _tmpProfileData.getTitle());
        // Optional text columns all follow this pattern: a null getter value binds SQL NULL, any
        // other value binds the string. Example: notes of null leaves profile_notes NULL, and the
        // readers return it as null again.
        if (_tmpProfileData.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmpProfileData.getDescription());
        }
        if (_tmpProfileData.getNotes() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmpProfileData.getNotes());
        }
        // The contact details come from the profile, not from the BasePerson itself. The email,
        // phone, address and social parts are all read from this one object.
        final ContactDetails _tmpContactDetails = _tmpProfileData.getContactDetails();
        final EmailInfo _tmpEmailInfo = _tmpContactDetails.getEmailInfo();
        // The primary email is the third required string and is bound without a null branch. The
        // three alternates at positions 8 to 10 may be null.
        statement.bindString(7, _tmpEmailInfo.getPrimary());
        if (_tmpEmailInfo.getAlt1() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmpEmailInfo.getAlt1());
        }
        if (_tmpEmailInfo.getAlt2() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmpEmailInfo.getAlt2());
        }
        if (_tmpEmailInfo.getAlt3() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpEmailInfo.getAlt3());
        }
        // Phone, address and social may each be null as a whole. When one is null, every column of
        // that group is bound NULL: positions 11 to 15 for phone, 16 to 22 for address, 23 to 26
        // for social.
        final PhoneNumberInfo _tmpPhoneNumberInfo = _tmpContactDetails.getPhoneNumberInfo();
        if(_tmpPhoneNumberInfo != null) {
          if (_tmpPhoneNumberInfo.getOffice() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpPhoneNumberInfo.getOffice());
          }
          if (_tmpPhoneNumberInfo.getOfficeExt() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpPhoneNumberInfo.getOfficeExt());
          }
          if (_tmpPhoneNumberInfo.getMobile() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpPhoneNumberInfo.getMobile());
          }
          if (_tmpPhoneNumberInfo.getHome() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpPhoneNumberInfo.getHome());
          }
          if (_tmpPhoneNumberInfo.getFax() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpPhoneNumberInfo.getFax());
          }
        } else {
          // A null PhoneNumberInfo writes the same five NULLs as one whose five fields are all
          // null. The readers cannot tell these apart and return a null PhoneNumberInfo for both.
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
        // Address covers positions 16 to 22 in the order line1, line2, city, state, zipcode,
        // country, countrycode. This is the same order the readers pass to the AddressInfo
        // constructor.
        final AddressInfo _tmpAddressInfo = _tmpContactDetails.getAddressInfo();
        if(_tmpAddressInfo != null) {
          if (_tmpAddressInfo.getLine1() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpAddressInfo.getLine1());
          }
          if (_tmpAddressInfo.getLine2() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpAddressInfo.getLine2());
          }
          if (_tmpAddressInfo.getCity() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpAddressInfo.getCity());
          }
          if (_tmpAddressInfo.getState() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpAddressInfo.getState());
          }
          if (_tmpAddressInfo.getZipcode() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpAddressInfo.getZipcode());
          }
          if (_tmpAddressInfo.getCountry() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpAddressInfo.getCountry());
          }
          if (_tmpAddressInfo.getCountrycode() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpAddressInfo.getCountrycode());
          }
        } else {
          // No address: all seven address columns are bound NULL, so the readers rebuild a null
          // AddressInfo for this row.
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
        }
        // Social links take positions 23 to 26: twitter, facebook, linkedin, website.
        final SocialMediaInfo _tmpSocialMediaInfo = _tmpContactDetails.getSocialMediaInfo();
        if(_tmpSocialMediaInfo != null) {
          if (_tmpSocialMediaInfo.getTwitter() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpSocialMediaInfo.getTwitter());
          }
          if (_tmpSocialMediaInfo.getFacebook() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpSocialMediaInfo.getFacebook());
          }
          if (_tmpSocialMediaInfo.getLinkedin() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpSocialMediaInfo.getLinkedin());
          }
          if (_tmpSocialMediaInfo.getWebsite() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmpSocialMediaInfo.getWebsite());
          }
        } else {
          // No social links: the four social columns are bound NULL, and the readers return
          // SocialMediaInfo as null.
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
        }
        // UserStatus is required, since it is dereferenced directly. isDeleted is stored as 1 for
        // true and 0 for false, which is the form listPeople's status_isDeleted=0 filter tests.
        final UserStatus _tmpUserStatus = entity.getUserStatus();
        final int _tmpStatusIsDeleted = _tmpUserStatus.isDeleted() ? 1 : 0;
        statement.bindLong(27, _tmpStatusIsDeleted);
        // The invitation status and the four other status strings are stored exactly as the
        // getters return them, or NULL when absent. Nothing is parsed or formatted on the way in.
        if (_tmpUserStatus.getInvitationStatus() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmpUserStatus.getInvitationStatus());
        }
        if (_tmpUserStatus.getCreatedAt() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmpUserStatus.getCreatedAt());
        }
        if (_tmpUserStatus.getLastActive() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, _tmpUserStatus.getLastActive());
        }
        if (_tmpUserStatus.getLastLogin() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, _tmpUserStatus.getLastLogin());
        }
        if (_tmpUserStatus.getLastChangedOn() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, _tmpUserStatus.getLastChangedOn());
        }
        // UserPermissions is required as well. accountType is its one text column and may be NULL.
        final UserPermissions _tmpUserPermissions = entity.getUserPermissions();
        if (_tmpUserPermissions.getAccountType() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, _tmpUserPermissions.getAccountType());
        }
        // canAccessCalendar is the one permission handled as a nullable Boolean: null binds NULL
        // at position 34, true binds 1 and false binds 0. The readers turn that NULL back into
        // false, so a null value does not survive a round trip.
        final Boolean _tmpPermissionCanAccessCalendarValue = _tmpUserPermissions.canAccessCalendar();
        final Integer _tmpPermissionCanAccessCalendar = _tmpPermissionCanAccessCalendarValue == null ? null : (_tmpPermissionCanAccessCalendarValue ? 1 : 0);
        if (_tmpPermissionCanAccessCalendar == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmpPermissionCanAccessCalendar);
        }
        // The seven remaining flags are written as 1 or 0 with no NULL case, at positions 35 to 41
        // of the column list.
        final int _tmpPermissionIsInOwnerCompany = _tmpUserPermissions.isInOwnerCompany() ? 1 : 0;
        statement.bindLong(35, _tmpPermissionIsInOwnerCompany);
        final int _tmpPermissionIsAdministrator = _tmpUserPermissions.isAdministrator() ? 1 : 0;
        statement.bindLong(36, _tmpPermissionIsAdministrator);
        final int _tmpPermissionIsSiteOwner = _tmpUserPermissions.isSiteOwner() ? 1 : 0;
        statement.bindLong(37, _tmpPermissionIsSiteOwner);
        final int _tmpPermissionHasAccessToNewProjects = _tmpUserPermissions.hasAccessToNewProjects() ? 1 : 0;
        statement.bindLong(38, _tmpPermissionHasAccessToNewProjects);
        final int _tmpPermissionCanManagePeople = _tmpUserPermissions.canManagePeople() ? 1 : 0;
        statement.bindLong(39, _tmpPermissionCanManagePeople);
        final int _tmpPermissionCanAddProjects = _tmpUserPermissions.canAddProjects() ? 1 : 0;
        statement.bindLong(40, _tmpPermissionCanAddProjects);
        final int _tmpPermissionCanAccessTemplates = _tmpUserPermissions.canAccessTemplates() ? 1 : 0;
        statement.bindLong(41, _tmpPermissionCanAccessTemplates);
      }
    };
    // INSERT OR REPLACE: a new mapping that conflicts with a stored row on the table's primary or
    // unique key deletes the stored row first instead of failing.
    this.__insertionAdapterOfPeopleMapping = new EntityInsertionAdapter<PeopleMapping>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `people_mapping` (`personId`,`key`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PeopleMapping entity) {
        // personId is bound as a number. key goes through bindString with no null branch, so each
        // mapping needs a non-null key.
        statement.bindLong(1, entity.getPersonId());
        statement.bindString(2, entity.getKey());
      }
    };
    // The update adapter binds the same 41 values in the same positions as the insert adapter,
    // then binds the id again at position 42 for the WHERE clause. A change to one bind method
    // needs the same change in the other, or updated rows will differ from inserted ones.
    this.__updateAdapterOfBasePerson = new EntityDeletionOrUpdateAdapter<BasePerson>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint conflict, undoes that statement's
        // change and passes the error to the caller. SET also writes id, using the same value the
        // WHERE clause matched on, so an update never changes a row's key.
        return "UPDATE OR ABORT `people` SET `companyId` = ?,`id` = ?,`profile_handle` = ?,`profile_title` = ?,`profile_description` = ?,`profile_notes` = ?,`profile_contact_details_email_primary` = ?,`profile_contact_details_email_alt1` = ?,`profile_contact_details_email_alt2` = ?,`profile_contact_details_email_alt3` = ?,`profile_contact_details_phone_num_office` = ?,`profile_contact_details_phone_num_officeExt` = ?,`profile_contact_details_phone_num_mobile` = ?,`profile_contact_details_phone_num_home` = ?,`profile_contact_details_phone_num_fax` = ?,`profile_contact_details_address_line1` = ?,`profile_contact_details_address_line2` = ?,`profile_contact_details_address_city` = ?,`profile_contact_details_address_state` = ?,`profile_contact_details_address_zipcode` = ?,`profile_contact_details_address_country` = ?,`profile_contact_details_address_countrycode` = ?,`profile_contact_details_social_twitter` = ?,`profile_contact_details_social_facebook` = ?,`profile_contact_details_social_linkedin` = ?,`profile_contact_details_social_website` = ?,`status_isDeleted` = ?,`status_invitationStatus` = ?,`status_createdAt` = ?,`status_lastActive` = ?,`status_lastLogin` = ?,`status_lastChangedOn` = ?,`permission_accountType` = ?,`permission_canAccessCalendar` = ?,`permission_isInOwnerCompany` = ?,`permission_isAdministrator` = ?,`permission_isSiteOwner` = ?,`permission_hasAccessToNewProjects` = ?,`permission_canManagePeople` = ?,`permission_canAddProjects` = ?,`permission_canAccessTemplates` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BasePerson entity) {
        // Positions 1 to 41 repeat the insert bind one for one. Every column is overwritten, so an
        // update replaces the whole stored row rather than merging fields into it.
        statement.bindLong(1, entity.getCompanyId());
        statement.bindLong(2, entity.getId());
        // As with the insert, ProfileData, ContactDetails, EmailInfo, handle, title and primary
        // email must be non-null, or binding fails before the UPDATE runs.
        final ProfileData _tmpProfileData = entity.getProfileData();
        statement.bindString(3, _tmpProfileData.getHandle());
        statement.bindString(4, _tmpProfileData.getTitle());
        if (_tmpProfileData.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmpProfileData.getDescription());
        }
        if (_tmpProfileData.getNotes() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmpProfileData.getNotes());
        }
        final ContactDetails _tmpContactDetails = _tmpProfileData.getContactDetails();
        final EmailInfo _tmpEmailInfo = _tmpContactDetails.getEmailInfo();
        statement.bindString(7, _tmpEmailInfo.getPrimary());
        if (_tmpEmailInfo.getAlt1() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmpEmailInfo.getAlt1());
        }
        if (_tmpEmailInfo.getAlt2() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmpEmailInfo.getAlt2());
        }
        if (_tmpEmailInfo.getAlt3() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpEmailInfo.getAlt3());
        }
        // The null handling matches the insert bind, but here it overwrites stored data. Updating
        // with a null PhoneNumberInfo clears all five stored phone columns instead of leaving them
        // unchanged.
        final PhoneNumberInfo _tmpPhoneNumberInfo = _tmpContactDetails.getPhoneNumberInfo();
        if(_tmpPhoneNumberInfo != null) {
          if (_tmpPhoneNumberInfo.getOffice() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpPhoneNumberInfo.getOffice());
          }
          if (_tmpPhoneNumberInfo.getOfficeExt() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpPhoneNumberInfo.getOfficeExt());
          }
          if (_tmpPhoneNumberInfo.getMobile() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpPhoneNumberInfo.getMobile());
          }
          if (_tmpPhoneNumberInfo.getHome() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpPhoneNumberInfo.getHome());
          }
          if (_tmpPhoneNumberInfo.getFax() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpPhoneNumberInfo.getFax());
          }
        } else {
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
        // Likewise, a null AddressInfo on update sets all seven stored address columns to NULL.
        final AddressInfo _tmpAddressInfo = _tmpContactDetails.getAddressInfo();
        if(_tmpAddressInfo != null) {
          if (_tmpAddressInfo.getLine1() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpAddressInfo.getLine1());
          }
          if (_tmpAddressInfo.getLine2() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpAddressInfo.getLine2());
          }
          if (_tmpAddressInfo.getCity() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpAddressInfo.getCity());
          }
          if (_tmpAddressInfo.getState() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpAddressInfo.getState());
          }
          if (_tmpAddressInfo.getZipcode() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpAddressInfo.getZipcode());
          }
          if (_tmpAddressInfo.getCountry() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpAddressInfo.getCountry());
          }
          if (_tmpAddressInfo.getCountrycode() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpAddressInfo.getCountrycode());
          }
        } else {
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
        }
        // A null SocialMediaInfo on update sets the four stored social columns to NULL as well.
        final SocialMediaInfo _tmpSocialMediaInfo = _tmpContactDetails.getSocialMediaInfo();
        if(_tmpSocialMediaInfo != null) {
          if (_tmpSocialMediaInfo.getTwitter() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpSocialMediaInfo.getTwitter());
          }
          if (_tmpSocialMediaInfo.getFacebook() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpSocialMediaInfo.getFacebook());
          }
          if (_tmpSocialMediaInfo.getLinkedin() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpSocialMediaInfo.getLinkedin());
          }
          if (_tmpSocialMediaInfo.getWebsite() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmpSocialMediaInfo.getWebsite());
          }
        } else {
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
        }
        // isDeleted is rewritten from the item on every update. Updating a soft-deleted person
        // with a false flag brings the row back into listPeople's results.
        final UserStatus _tmpUserStatus = entity.getUserStatus();
        final int _tmpStatusIsDeleted = _tmpUserStatus.isDeleted() ? 1 : 0;
        statement.bindLong(27, _tmpStatusIsDeleted);
        if (_tmpUserStatus.getInvitationStatus() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmpUserStatus.getInvitationStatus());
        }
        if (_tmpUserStatus.getCreatedAt() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmpUserStatus.getCreatedAt());
        }
        if (_tmpUserStatus.getLastActive() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, _tmpUserStatus.getLastActive());
        }
        if (_tmpUserStatus.getLastLogin() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, _tmpUserStatus.getLastLogin());
        }
        if (_tmpUserStatus.getLastChangedOn() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, _tmpUserStatus.getLastChangedOn());
        }
        final UserPermissions _tmpUserPermissions = entity.getUserPermissions();
        if (_tmpUserPermissions.getAccountType() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, _tmpUserPermissions.getAccountType());
        }
        // Updating with a null canAccessCalendar stores NULL, which the readers report as false.
        final Boolean _tmpPermissionCanAccessCalendarValue = _tmpUserPermissions.canAccessCalendar();
        final Integer _tmpPermissionCanAccessCalendar = _tmpPermissionCanAccessCalendarValue == null ? null : (_tmpPermissionCanAccessCalendarValue ? 1 : 0);
        if (_tmpPermissionCanAccessCalendar == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmpPermissionCanAccessCalendar);
        }
        final int _tmpPermissionIsInOwnerCompany = _tmpUserPermissions.isInOwnerCompany() ? 1 : 0;
        statement.bindLong(35, _tmpPermissionIsInOwnerCompany);
        final int _tmpPermissionIsAdministrator = _tmpUserPermissions.isAdministrator() ? 1 : 0;
        statement.bindLong(36, _tmpPermissionIsAdministrator);
        final int _tmpPermissionIsSiteOwner = _tmpUserPermissions.isSiteOwner() ? 1 : 0;
        statement.bindLong(37, _tmpPermissionIsSiteOwner);
        final int _tmpPermissionHasAccessToNewProjects = _tmpUserPermissions.hasAccessToNewProjects() ? 1 : 0;
        statement.bindLong(38, _tmpPermissionHasAccessToNewProjects);
        final int _tmpPermissionCanManagePeople = _tmpUserPermissions.canManagePeople() ? 1 : 0;
        statement.bindLong(39, _tmpPermissionCanManagePeople);
        final int _tmpPermissionCanAddProjects = _tmpUserPermissions.canAddProjects() ? 1 : 0;
        statement.bindLong(40, _tmpPermissionCanAddProjects);
        final int _tmpPermissionCanAccessTemplates = _tmpUserPermissions.canAccessTemplates() ? 1 : 0;
        statement.bindLong(41, _tmpPermissionCanAccessTemplates);
        // Position 42 fills the WHERE id = ? placeholder. Because the same id was bound at
        // position 2, the update can only match the row whose id it already writes.
        statement.bindLong(42, entity.getId());
      }
    };
    // The DELETE statements have no bind method of their own. Callers bind any argument
    // themselves, between acquire and execution.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM people WHERE id=?";
        return _query;
      }
    };
    // No placeholders: every people row is deleted whenever this statement runs.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM people";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The column name is quoted so it is not read as the SQL keyword KEY.
        final String _query = "DELETE FROM people_mapping WHERE `key`=?";
        return _query;
      }
    };
  }

  /**
   * Returns the count of people rows with this id that were removed, 0 when none is stored. A null
   * id binds NULL, and id=NULL is never true in SQL, so it deletes nothing and returns 0.
   */
  @Override
  public int deleteById(Long id) {
    // Room's guard for blocking calls: it throws IllegalStateException when called from a
    // coroutine context inherited from a suspending Room transaction, instead of letting the call
    // run on the wrong connection.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block
    // after endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Bind positions start at 1. This statement has a single placeholder.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    // The transaction commits only if setTransactionSuccessful ran. An exception from
    // executeUpdateDelete skips that call, and endTransaction then rolls back.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing the statement lets the next deleteById reuse the compiled SQL. If a statement
      // were still held, the shared statement would compile a fresh copy for the next caller.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Deletes every people row and returns how many were removed, 0 on an empty table. Nothing is
   * bound between acquire and the transaction because the SQL has no placeholder.
   */
  @Override
  public int clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The count is taken before the commit, but it is only returned after
      // setTransactionSuccessful, so a caller never sees a count for a delete that rolled back.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Removes every mapping row with this key and returns the count. A null key matches nothing,
   * since `key`=NULL is never true, and returns 0.
   */
  @Override
  public int deleteByKey(String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    __db.beginTransaction();
    try {
      // Runs in its own transaction, like the other deletes; if another transaction is already
      // open on the database, this one nests inside it.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  /**
   * Writes all mappings in one transaction. If any single insert fails, the whole batch rolls back
   * and none of the collection is stored. An empty collection commits an empty transaction.
   */
  @Override
  public void insertMappings(Collection<PeopleMapping> people) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its statement once, then binds and executes it for each element of
      // people in iteration order before releasing it.
      __insertionAdapterOfPeopleMapping.insert(people);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * INSERT OR IGNORE: the new row id, or -1 when a person with this id is stored already.
   */
  @Override
  protected long findRowId(BasePerson item) {
    // If this runs while another transaction is open, such as the ones insertIfAbsent and
    // insertAllIfAbsent begin, it nests. With Android's SQLite, ending a nested transaction
    // without marking it successful makes the whole outer transaction roll back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the item through the 41-column insert adapter and returns SQLite's
      // row id for the new row.
      final long _result = __insertionAdapterOfBasePerson.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one id per item, in the collection's iteration order, with -1 for each item that OR
   * IGNORE skipped. Example: items with ids 5 and 9, where 5 is already stored, give [-1, the new
   * row id of 9].
   */
  @Override
  protected List<Long> findRowIds(Collection<? extends BasePerson> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are inserted under one transaction. A failure while binding any item, such as a
      // null handle, rolls back the items inserted before it too.
      final List<Long> _result = __insertionAdapterOfBasePerson.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the stored row of the item's id.
   */
  @Override
  protected void insertItem(BasePerson item) {
    // Uses the update adapter, not the insert adapter. An item whose id has no stored row changes
    // nothing and raises no error.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, 0 or 1 per item, but that count is dropped
      // here, so callers cannot tell whether a row matched.
      __updateAdapterOfBasePerson.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each item's row in one transaction via handleMultiple. Items with no stored row are
   * skipped silently, while a constraint conflict on any item aborts and rolls back the whole
   * batch.
   */
  @Override
  protected void insertItems(Collection<? extends BasePerson> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBasePerson.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the inherited insertAllIfAbsent in one transaction, so everything it does on this
   * database commits together or rolls back together. Unlike the other writes here, it does not
   * call assertNotSuspendingTransaction before beginning.
   */
  @Override
  public void insertAllIfAbsent(Collection<BasePerson> items) {
    __db.beginTransaction();
    try {
      // Hooks such as findRowIds open their own transactions; here they nest inside this one, and
      // any failure in them rolls back the whole call.
      super.insertAllIfAbsent(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The same wrapping for a single item. The inherited logic runs between beginTransaction and
   * endTransaction, and any exception it throws leaves the transaction unmarked, so it rolls back.
   */
  @Override
  public void insertIfAbsent(BasePerson item) {
    __db.beginTransaction();
    try {
      super.insertIfAbsent(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores the person: a new row, or the stored row of its id updated.
   */
  @Override
  public void insert(BasePerson item) {
    __db.beginTransaction();
    try {
      // The body makes the same inherited insertIfAbsent call that insertIfAbsent makes, inside a
      // transaction of its own.
      super.insertIfAbsent(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * COUNT(*) always yields exactly one row, so an empty table gives 0 through that row and the
   * moveToFirst fallback is not reached for this query. Unlike the join reads, the count methods
   * run without a transaction.
   */
  @Override
  public int countAll() {
    final String _sql = "SELECT COUNT(*) FROM people";
    // acquire takes a pooled query object sized for 0 arguments. The release in the finally block
    // returns it to the pool, so _statement must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil to use the cursor directly rather than copying it into memory. null
    // passes no cancellation signal, so the query cannot be cancelled from outside once it starts.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts people rows with this id, normally 0 or 1. The primitive long leaves no NULL case,
   * unlike countFor.
   */
  @Override
  public int countById(long id) {
    final String _sql = "SELECT COUNT(*) FROM people WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same query as countById but with a boxed id. A null id binds NULL, and because id=NULL is
   * never true the method returns 0 rather than throwing.
   */
  @Override
  public int countFor(Long id) {
    final String _sql = "SELECT COUNT(*) FROM people WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts mapping rows with this key in people_mapping, not in people. A null key gives 0.
   */
  @Override
  public int countByKey(String key) {
    final String _sql = "SELECT COUNT(*) FROM people_mapping WHERE `key`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every mapping row with this key, in whatever order SQLite yields them since the query
   * has no ORDER BY. No match, or a null key, gives an empty list, never null.
   */
  @Override
  public List<PeopleMapping> getMappingsByKey(String key) {
    final String _sql = "SELECT * FROM people_mapping WHERE `key`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow fails
      // with an exception if the result lacks either column.
      final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      // The list is sized from the cursor's row count, so it never has to grow while rows are
      // added.
      final List<PeopleMapping> _result = new ArrayList<PeopleMapping>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PeopleMapping _item;
        final long _tmpPersonId;
        // personId is read with getLong, which on Android's cursor gives 0 for a NULL value, so a
        // NULL personId comes back as 0 rather than failing.
        _tmpPersonId = _cursor.getLong(_cursorIndexOfPersonId);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        // Each row becomes a new PeopleMapping with its person id and key, in row order.
        _item = new PeopleMapping(_tmpPersonId,_tmpKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A person with its people_info name and its company_info company; null when one of the three is not stored.
   */
  @Override
  public Person getById(Long id) {
    // LIMIT 1 keeps only the first joined row. If company_info held two rows for one companyId,
    // one of them would be picked with no defined order. SELECT * returns every column of all
    // three tables, so names shared between tables appear twice.
    final String _sql = "SELECT * FROM people INNER JOIN people_info ON people.id = people_info.id INNER JOIN company_info ON people.companyId = company_info.companyId WHERE people.id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. people.id=NULL never matches, so getById(null) returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction that commits after the Person is built. The cursor and pooled
    // query are closed in the inner finally, before endTransaction runs in the outer one.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // The joins return two columns named id (from people and people_info) and two named
        // companyId (from people and company_info). The join conditions make each pair equal, so
        // whichever copy the lookup by name finds holds the same value.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        // firstName, lastName and avatarUrl come from people_info, and name comes from
        // company_info. The prefixed columns all come from the people table.
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
        final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
        final int _cursorIndexOfProfileHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_handle");
        final int _cursorIndexOfProfileTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_title");
        final int _cursorIndexOfProfileDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_description");
        final int _cursorIndexOfProfileNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_notes");
        final int _cursorIndexOfProfileContactDetailsEmailPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_email_primary");
        final int _cursorIndexOfProfileContactDetailsEmailAlt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_email_alt1");
        final int _cursorIndexOfProfileContactDetailsEmailAlt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_email_alt2");
        final int _cursorIndexOfProfileContactDetailsEmailAlt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_email_alt3");
        final int _cursorIndexOfProfileContactDetailsPhoneNumOffice = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_phone_num_office");
        final int _cursorIndexOfProfileContactDetailsPhoneNumOfficeExt = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_phone_num_officeExt");
        final int _cursorIndexOfProfileContactDetailsPhoneNumMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_phone_num_mobile");
        final int _cursorIndexOfProfileContactDetailsPhoneNumHome = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_phone_num_home");
        final int _cursorIndexOfProfileContactDetailsPhoneNumFax = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_phone_num_fax");
        final int _cursorIndexOfProfileContactDetailsAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_line1");
        final int _cursorIndexOfProfileContactDetailsAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_line2");
        final int _cursorIndexOfProfileContactDetailsAddressCity = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_city");
        final int _cursorIndexOfProfileContactDetailsAddressState = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_state");
        final int _cursorIndexOfProfileContactDetailsAddressZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_zipcode");
        final int _cursorIndexOfProfileContactDetailsAddressCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_country");
        final int _cursorIndexOfProfileContactDetailsAddressCountrycode = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_countrycode");
        final int _cursorIndexOfProfileContactDetailsSocialTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_social_twitter");
        final int _cursorIndexOfProfileContactDetailsSocialFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_social_facebook");
        final int _cursorIndexOfProfileContactDetailsSocialLinkedin = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_social_linkedin");
        final int _cursorIndexOfProfileContactDetailsSocialWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_social_website");
        final int _cursorIndexOfStatusIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "status_isDeleted");
        final int _cursorIndexOfStatusInvitationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status_invitationStatus");
        final int _cursorIndexOfStatusCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "status_createdAt");
        final int _cursorIndexOfStatusLastActive = CursorUtil.getColumnIndexOrThrow(_cursor, "status_lastActive");
        final int _cursorIndexOfStatusLastLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "status_lastLogin");
        final int _cursorIndexOfStatusLastChangedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "status_lastChangedOn");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPermissionAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_accountType");
        final int _cursorIndexOfPermissionIsInOwnerCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_isInOwnerCompany");
        final int _cursorIndexOfPermissionIsAdministrator = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_isAdministrator");
        final int _cursorIndexOfPermissionIsSiteOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_isSiteOwner");
        final int _cursorIndexOfPermissionHasAccessToNewProjects = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_hasAccessToNewProjects");
        final int _cursorIndexOfPermissionCanManagePeople = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canManagePeople");
        final int _cursorIndexOfPermissionCanAddProjects = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canAddProjects");
        final int _cursorIndexOfPermissionCanAccessTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canAccessTemplates");
        final int _cursorIndexOfPermissionCanAccessCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canAccessCalendar");
        // LIMIT 1 leaves at most one row, so moveToFirst alone decides between building a Person
        // and returning null.
        final Person _result;
        if(_cursor.moveToFirst()) {
          final long _tmpId;
          // id and companyId are read as primitives before any group is checked. They go into the
          // Person itself and also into PersonInfo and CompanyInfo.
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpCompanyId;
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
          final PersonInfo _tmpPersonInfo;
          // Each group object is built unless every one of its columns is NULL. Here id is part of
          // the test, and the join people.id = people_info.id cannot match a NULL id, so the test
          // always passes and PersonInfo is built even when its three text columns are NULL.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfAvatarUrl))) {
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpAvatarUrl;
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            _tmpPersonInfo = new PersonInfo(_tmpId,_tmpFirstName,_tmpLastName,_tmpAvatarUrl);
          } else {
            _tmpPersonInfo = null;
          }
          final ProfileData _tmpProfileData;
          // ProfileData is null only when all 24 of its columns are NULL. Rows written by this
          // class always hold a non-null handle, title and primary email, so for them ProfileData,
          // ContactDetails and EmailInfo are always built.
          if (!(_cursor.isNull(_cursorIndexOfProfileHandle) && _cursor.isNull(_cursorIndexOfProfileTitle) && _cursor.isNull(_cursorIndexOfProfileDescription) && _cursor.isNull(_cursorIndexOfProfileNotes) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailPrimary) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt1) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt2) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt3) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumOffice) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumOfficeExt) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumMobile) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumHome) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumFax) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressLine1) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressLine2) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCity) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressState) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressZipcode) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCountry) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCountrycode) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialTwitter) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialFacebook) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialLinkedin) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialWebsite))) {
            final String _tmpProfileHandle;
            _tmpProfileHandle = _cursor.getString(_cursorIndexOfProfileHandle);
            final String _tmpProfileTitle;
            _tmpProfileTitle = _cursor.getString(_cursorIndexOfProfileTitle);
            final String _tmpProfileDescription;
            _tmpProfileDescription = _cursor.getString(_cursorIndexOfProfileDescription);
            final String _tmpProfileNotes;
            _tmpProfileNotes = _cursor.getString(_cursorIndexOfProfileNotes);
            final ContactDetails _tmpContactDetails;
            // ContactDetails repeats the test over its 20 columns. A profile with only handle,
            // title, description or notes set gets a null ContactDetails.
            if (!(_cursor.isNull(_cursorIndexOfProfileContactDetailsEmailPrimary) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt1) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt2) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt3) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumOffice) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumOfficeExt) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumMobile) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumHome) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumFax) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressLine1) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressLine2) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCity) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressState) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressZipcode) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCountry) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCountrycode) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialTwitter) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialFacebook) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialLinkedin) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialWebsite))) {
              final EmailInfo _tmpEmailInfo;
              // The four email columns decide EmailInfo. Example: primary NULL with alt1 set still
              // builds an EmailInfo, whose primary is null because getString returns null for a
              // NULL column.
              if (!(_cursor.isNull(_cursorIndexOfProfileContactDetailsEmailPrimary) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt1) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt2) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt3))) {
                final String _tmpProfileContactDetailsEmailPrimary;
                _tmpProfileContactDetailsEmailPrimary = _cursor.getString(_cursorIndexOfProfileContactDetailsEmailPrimary);
                final String _tmpProfileContactDetailsEmailAlt1;
                _tmpProfileContactDetailsEmailAlt1 = _cursor.getString(_cursorIndexOfProfileContactDetailsEmailAlt1);
                final String _tmpProfileContactDetailsEmailAlt2;
                _tmpProfileContactDetailsEmailAlt2 = _cursor.getString(_cursorIndexOfProfileContactDetailsEmailAlt2);
                final String _tmpProfileContactDetailsEmailAlt3;
                _tmpProfileContactDetailsEmailAlt3 = _cursor.getString(_cursorIndexOfProfileContactDetailsEmailAlt3);
                _tmpEmailInfo = new EmailInfo(_tmpProfileContactDetailsEmailPrimary,_tmpProfileContactDetailsEmailAlt1,_tmpProfileContactDetailsEmailAlt2,_tmpProfileContactDetailsEmailAlt3);
              } else {
                _tmpEmailInfo = null;
              }
              final PhoneNumberInfo _tmpPhoneNumberInfo;
              // PhoneNumberInfo is null exactly when all five phone columns are NULL. The binders
              // write that both for a null PhoneNumberInfo and for one whose five fields are all
              // null.
              if (!(_cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumOffice) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumOfficeExt) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumMobile) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumHome) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumFax))) {
                final String _tmpProfileContactDetailsPhoneNumOffice;
                _tmpProfileContactDetailsPhoneNumOffice = _cursor.getString(_cursorIndexOfProfileContactDetailsPhoneNumOffice);
                final String _tmpProfileContactDetailsPhoneNumOfficeExt;
                _tmpProfileContactDetailsPhoneNumOfficeExt = _cursor.getString(_cursorIndexOfProfileContactDetailsPhoneNumOfficeExt);
                final String _tmpProfileContactDetailsPhoneNumMobile;
                _tmpProfileContactDetailsPhoneNumMobile = _cursor.getString(_cursorIndexOfProfileContactDetailsPhoneNumMobile);
                final String _tmpProfileContactDetailsPhoneNumHome;
                _tmpProfileContactDetailsPhoneNumHome = _cursor.getString(_cursorIndexOfProfileContactDetailsPhoneNumHome);
                final String _tmpProfileContactDetailsPhoneNumFax;
                _tmpProfileContactDetailsPhoneNumFax = _cursor.getString(_cursorIndexOfProfileContactDetailsPhoneNumFax);
                _tmpPhoneNumberInfo = new PhoneNumberInfo(_tmpProfileContactDetailsPhoneNumOffice,_tmpProfileContactDetailsPhoneNumOfficeExt,_tmpProfileContactDetailsPhoneNumMobile,_tmpProfileContactDetailsPhoneNumHome,_tmpProfileContactDetailsPhoneNumFax);
              } else {
                _tmpPhoneNumberInfo = null;
              }
              final AddressInfo _tmpAddressInfo;
              // One non-null column out of the seven is enough. Example: only city set gives an
              // AddressInfo with city filled in and the other six fields null.
              if (!(_cursor.isNull(_cursorIndexOfProfileContactDetailsAddressLine1) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressLine2) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCity) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressState) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressZipcode) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCountry) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCountrycode))) {
                final String _tmpProfileContactDetailsAddressLine1;
                _tmpProfileContactDetailsAddressLine1 = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressLine1);
                final String _tmpProfileContactDetailsAddressLine2;
                _tmpProfileContactDetailsAddressLine2 = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressLine2);
                final String _tmpProfileContactDetailsAddressCity;
                _tmpProfileContactDetailsAddressCity = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressCity);
                final String _tmpProfileContactDetailsAddressState;
                _tmpProfileContactDetailsAddressState = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressState);
                final String _tmpProfileContactDetailsAddressZipcode;
                _tmpProfileContactDetailsAddressZipcode = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressZipcode);
                final String _tmpProfileContactDetailsAddressCountry;
                _tmpProfileContactDetailsAddressCountry = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressCountry);
                final String _tmpProfileContactDetailsAddressCountrycode;
                _tmpProfileContactDetailsAddressCountrycode = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressCountrycode);
                _tmpAddressInfo = new AddressInfo(_tmpProfileContactDetailsAddressLine1,_tmpProfileContactDetailsAddressLine2,_tmpProfileContactDetailsAddressCity,_tmpProfileContactDetailsAddressState,_tmpProfileContactDetailsAddressZipcode,_tmpProfileContactDetailsAddressCountry,_tmpProfileContactDetailsAddressCountrycode);
              } else {
                _tmpAddressInfo = null;
              }
              final SocialMediaInfo _tmpSocialMediaInfo;
              // SocialMediaInfo follows the same rule over its four columns, in the order twitter,
              // facebook, linkedin, website.
              if (!(_cursor.isNull(_cursorIndexOfProfileContactDetailsSocialTwitter) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialFacebook) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialLinkedin) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialWebsite))) {
                final String _tmpProfileContactDetailsSocialTwitter;
                _tmpProfileContactDetailsSocialTwitter = _cursor.getString(_cursorIndexOfProfileContactDetailsSocialTwitter);
                final String _tmpProfileContactDetailsSocialFacebook;
                _tmpProfileContactDetailsSocialFacebook = _cursor.getString(_cursorIndexOfProfileContactDetailsSocialFacebook);
                final String _tmpProfileContactDetailsSocialLinkedin;
                _tmpProfileContactDetailsSocialLinkedin = _cursor.getString(_cursorIndexOfProfileContactDetailsSocialLinkedin);
                final String _tmpProfileContactDetailsSocialWebsite;
                _tmpProfileContactDetailsSocialWebsite = _cursor.getString(_cursorIndexOfProfileContactDetailsSocialWebsite);
                _tmpSocialMediaInfo = new SocialMediaInfo(_tmpProfileContactDetailsSocialTwitter,_tmpProfileContactDetailsSocialFacebook,_tmpProfileContactDetailsSocialLinkedin,_tmpProfileContactDetailsSocialWebsite);
              } else {
                _tmpSocialMediaInfo = null;
              }
              // ContactDetails takes its four parts by position: email, phone, address, social.
              // Any of them may be null here.
              _tmpContactDetails = new ContactDetails(_tmpEmailInfo,_tmpPhoneNumberInfo,_tmpAddressInfo,_tmpSocialMediaInfo);
            } else {
              _tmpContactDetails = null;
            }
            // ProfileData gets handle, title, description, notes and contact details in that
            // order. Each text value is null when its column is NULL.
            _tmpProfileData = new ProfileData(_tmpProfileHandle,_tmpProfileTitle,_tmpProfileDescription,_tmpProfileNotes,_tmpContactDetails);
          } else {
            _tmpProfileData = null;
          }
          final UserStatus _tmpUserStatus;
          // UserStatus is built when any of its six columns is non-NULL. Every bind here writes
          // status_isDeleted as 0 or 1, so rows written by this class always produce one.
          if (!(_cursor.isNull(_cursorIndexOfStatusIsDeleted) && _cursor.isNull(_cursorIndexOfStatusInvitationStatus) && _cursor.isNull(_cursorIndexOfStatusCreatedAt) && _cursor.isNull(_cursorIndexOfStatusLastActive) && _cursor.isNull(_cursorIndexOfStatusLastLogin) && _cursor.isNull(_cursorIndexOfStatusLastChangedOn))) {
            final boolean _tmpStatusIsDeleted;
            final int _tmpStatusIsDeletedValue;
            // isDeleted is read as an int, and any non-zero value counts as true, matching the 1
            // or 0 the binders write.
            _tmpStatusIsDeletedValue = _cursor.getInt(_cursorIndexOfStatusIsDeleted);
            _tmpStatusIsDeleted = _tmpStatusIsDeletedValue != 0;
            final String _tmpStatusInvitationStatus;
            _tmpStatusInvitationStatus = _cursor.getString(_cursorIndexOfStatusInvitationStatus);
            final String _tmpStatusCreatedAt;
            _tmpStatusCreatedAt = _cursor.getString(_cursorIndexOfStatusCreatedAt);
            final String _tmpStatusLastActive;
            _tmpStatusLastActive = _cursor.getString(_cursorIndexOfStatusLastActive);
            final String _tmpStatusLastLogin;
            _tmpStatusLastLogin = _cursor.getString(_cursorIndexOfStatusLastLogin);
            final String _tmpStatusLastChangedOn;
            _tmpStatusLastChangedOn = _cursor.getString(_cursorIndexOfStatusLastChangedOn);
            _tmpUserStatus = new UserStatus(_tmpStatusIsDeleted,_tmpStatusInvitationStatus,_tmpStatusCreatedAt,_tmpStatusLastActive,_tmpStatusLastLogin,_tmpStatusLastChangedOn);
          } else {
            _tmpUserStatus = null;
          }
          final CompanyInfo _tmpCompanyInfo;
          // companyId cannot be NULL in a joined row, because people.companyId =
          // company_info.companyId does not match NULL. CompanyInfo is therefore always built,
          // with name null when company_info.name is NULL.
          if (!(_cursor.isNull(_cursorIndexOfCompanyId) && _cursor.isNull(_cursorIndexOfName))) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _tmpCompanyInfo = new CompanyInfo(_tmpCompanyId,_tmpName);
          } else {
            _tmpCompanyInfo = null;
          }
          final UserPermissions _tmpUserPermissions;
          // UserPermissions is built when any of its nine columns is non-NULL. Rows written here
          // always carry seven 0/1 flags, so they always produce one.
          if (!(_cursor.isNull(_cursorIndexOfPermissionAccountType) && _cursor.isNull(_cursorIndexOfPermissionIsInOwnerCompany) && _cursor.isNull(_cursorIndexOfPermissionIsAdministrator) && _cursor.isNull(_cursorIndexOfPermissionIsSiteOwner) && _cursor.isNull(_cursorIndexOfPermissionHasAccessToNewProjects) && _cursor.isNull(_cursorIndexOfPermissionCanManagePeople) && _cursor.isNull(_cursorIndexOfPermissionCanAddProjects) && _cursor.isNull(_cursorIndexOfPermissionCanAccessTemplates) && _cursor.isNull(_cursorIndexOfPermissionCanAccessCalendar))) {
            final String _tmpPermissionAccountType;
            _tmpPermissionAccountType = _cursor.getString(_cursorIndexOfPermissionAccountType);
            final boolean _tmpPermissionIsInOwnerCompany;
            final int _tmpPermissionIsInOwnerCompanyValue;
            _tmpPermissionIsInOwnerCompanyValue = _cursor.getInt(_cursorIndexOfPermissionIsInOwnerCompany);
            _tmpPermissionIsInOwnerCompany = _tmpPermissionIsInOwnerCompanyValue != 0;
            final boolean _tmpPermissionIsAdministrator;
            final int _tmpPermissionIsAdministratorValue;
            _tmpPermissionIsAdministratorValue = _cursor.getInt(_cursorIndexOfPermissionIsAdministrator);
            _tmpPermissionIsAdministrator = _tmpPermissionIsAdministratorValue != 0;
            final boolean _tmpPermissionIsSiteOwner;
            final int _tmpPermissionIsSiteOwnerValue;
            _tmpPermissionIsSiteOwnerValue = _cursor.getInt(_cursorIndexOfPermissionIsSiteOwner);
            _tmpPermissionIsSiteOwner = _tmpPermissionIsSiteOwnerValue != 0;
            final boolean _tmpPermissionHasAccessToNewProjects;
            final int _tmpPermissionHasAccessToNewProjectsValue;
            _tmpPermissionHasAccessToNewProjectsValue = _cursor.getInt(_cursorIndexOfPermissionHasAccessToNewProjects);
            _tmpPermissionHasAccessToNewProjects = _tmpPermissionHasAccessToNewProjectsValue != 0;
            final boolean _tmpPermissionCanManagePeople;
            final int _tmpPermissionCanManagePeopleValue;
            _tmpPermissionCanManagePeopleValue = _cursor.getInt(_cursorIndexOfPermissionCanManagePeople);
            _tmpPermissionCanManagePeople = _tmpPermissionCanManagePeopleValue != 0;
            final boolean _tmpPermissionCanAddProjects;
            final int _tmpPermissionCanAddProjectsValue;
            _tmpPermissionCanAddProjectsValue = _cursor.getInt(_cursorIndexOfPermissionCanAddProjects);
            _tmpPermissionCanAddProjects = _tmpPermissionCanAddProjectsValue != 0;
            final boolean _tmpPermissionCanAccessTemplates;
            final int _tmpPermissionCanAccessTemplatesValue;
            _tmpPermissionCanAccessTemplatesValue = _cursor.getInt(_cursorIndexOfPermissionCanAccessTemplates);
            _tmpPermissionCanAccessTemplates = _tmpPermissionCanAccessTemplatesValue != 0;
            final boolean _tmpPermissionCanAccessCalendar;
            final int _tmpPermissionCanAccessCalendarValue;
            // canAccessCalendar is read with getInt like the other flags. The NULL that the
            // binders write for a null value comes back as 0, which is false.
            _tmpPermissionCanAccessCalendarValue = _cursor.getInt(_cursorIndexOfPermissionCanAccessCalendar);
            _tmpPermissionCanAccessCalendar = _tmpPermissionCanAccessCalendarValue != 0;
            // The constructor order differs from the column order. canAccessCalendar is the ninth
            // argument here but sits at bind position 34 in the writers, right after accountType.
            _tmpUserPermissions = new UserPermissions(_tmpPermissionAccountType,_tmpPermissionIsInOwnerCompany,_tmpPermissionIsAdministrator,_tmpPermissionIsSiteOwner,_tmpPermissionHasAccessToNewProjects,_tmpPermissionCanManagePeople,_tmpPermissionCanAddProjects,_tmpPermissionCanAccessTemplates,_tmpPermissionCanAccessCalendar);
          } else {
            _tmpUserPermissions = null;
          }
          // The Person gets id and companyId as plain numbers, plus the five group objects, any of
          // which may be null.
          _result = new Person(_tmpId,_tmpCompanyId,_tmpPersonInfo,_tmpProfileData,_tmpUserStatus,_tmpCompanyInfo,_tmpUserPermissions);
        } else {
          _result = null;
        }
        // The transaction is marked successful only after the whole row is mapped. An exception
        // before this point skips it, and the read transaction rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and the pooled query are released here, even when mapping throws, before the
        // outer finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * People that are not deleted, in searchPeople's order: offset rows skipped, at most limit returned.
   */
  @Override
  public List<Person> listPeople(int offset, int limit) {
    // status_isDeleted=0 drops soft-deleted people. Rows are ordered by
    // permission_isInOwnerCompany (1 before 0), then company name, first name and last name, each
    // compared with NOCASE, which folds ASCII letters only. LIMIT ?,? takes the offset first and
    // the count second.
    final String _sql = "SELECT * FROM people INNER JOIN people_info ON people.id = people_info.id INNER JOIN company_info ON people.companyId = company_info.companyId WHERE status_isDeleted=0 ORDER BY permission_isInOwnerCompany DESC, company_info.name COLLATE NOCASE ASC, people_info.firstName COLLATE NOCASE ASC, people_info.lastName COLLATE NOCASE ASC LIMIT ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Example: offset 20 with limit 10 returns the 21st to 30th rows in that order. In SQLite a
    // negative limit means no upper bound.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // As in getById, the whole read runs inside one transaction that commits after the last row is
    // mapped.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // This block repeats getById's column lookup and mapping. A change to how a Person is
        // mapped has to be made in getById, listPeople and rawQuery alike.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
        final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
        final int _cursorIndexOfProfileHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_handle");
        final int _cursorIndexOfProfileTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_title");
        final int _cursorIndexOfProfileDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_description");
        final int _cursorIndexOfProfileNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_notes");
        final int _cursorIndexOfProfileContactDetailsEmailPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_email_primary");
        final int _cursorIndexOfProfileContactDetailsEmailAlt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_email_alt1");
        final int _cursorIndexOfProfileContactDetailsEmailAlt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_email_alt2");
        final int _cursorIndexOfProfileContactDetailsEmailAlt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_email_alt3");
        final int _cursorIndexOfProfileContactDetailsPhoneNumOffice = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_phone_num_office");
        final int _cursorIndexOfProfileContactDetailsPhoneNumOfficeExt = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_phone_num_officeExt");
        final int _cursorIndexOfProfileContactDetailsPhoneNumMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_phone_num_mobile");
        final int _cursorIndexOfProfileContactDetailsPhoneNumHome = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_phone_num_home");
        final int _cursorIndexOfProfileContactDetailsPhoneNumFax = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_phone_num_fax");
        final int _cursorIndexOfProfileContactDetailsAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_line1");
        final int _cursorIndexOfProfileContactDetailsAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_line2");
        final int _cursorIndexOfProfileContactDetailsAddressCity = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_city");
        final int _cursorIndexOfProfileContactDetailsAddressState = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_state");
        final int _cursorIndexOfProfileContactDetailsAddressZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_zipcode");
        final int _cursorIndexOfProfileContactDetailsAddressCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_country");
        final int _cursorIndexOfProfileContactDetailsAddressCountrycode = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_countrycode");
        final int _cursorIndexOfProfileContactDetailsSocialTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_social_twitter");
        final int _cursorIndexOfProfileContactDetailsSocialFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_social_facebook");
        final int _cursorIndexOfProfileContactDetailsSocialLinkedin = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_social_linkedin");
        final int _cursorIndexOfProfileContactDetailsSocialWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_social_website");
        final int _cursorIndexOfStatusIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "status_isDeleted");
        final int _cursorIndexOfStatusInvitationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status_invitationStatus");
        final int _cursorIndexOfStatusCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "status_createdAt");
        final int _cursorIndexOfStatusLastActive = CursorUtil.getColumnIndexOrThrow(_cursor, "status_lastActive");
        final int _cursorIndexOfStatusLastLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "status_lastLogin");
        final int _cursorIndexOfStatusLastChangedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "status_lastChangedOn");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPermissionAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_accountType");
        final int _cursorIndexOfPermissionIsInOwnerCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_isInOwnerCompany");
        final int _cursorIndexOfPermissionIsAdministrator = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_isAdministrator");
        final int _cursorIndexOfPermissionIsSiteOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_isSiteOwner");
        final int _cursorIndexOfPermissionHasAccessToNewProjects = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_hasAccessToNewProjects");
        final int _cursorIndexOfPermissionCanManagePeople = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canManagePeople");
        final int _cursorIndexOfPermissionCanAddProjects = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canAddProjects");
        final int _cursorIndexOfPermissionCanAccessTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canAccessTemplates");
        final int _cursorIndexOfPermissionCanAccessCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canAccessCalendar");
        // The list is sized from the cursor's count; an offset past the last row gives an empty
        // list.
        final List<Person> _result = new ArrayList<Person>(_cursor.getCount());
        // Each row builds a new Person under getById's null rules: a group object is null only
        // when every one of its columns is NULL.
        while(_cursor.moveToNext()) {
          final Person _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpCompanyId;
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
          final PersonInfo _tmpPersonInfo;
          // As in getById, id is never NULL in a joined row, so PersonInfo is always built.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfAvatarUrl))) {
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpAvatarUrl;
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            _tmpPersonInfo = new PersonInfo(_tmpId,_tmpFirstName,_tmpLastName,_tmpAvatarUrl);
          } else {
            _tmpPersonInfo = null;
          }
          final ProfileData _tmpProfileData;
          if (!(_cursor.isNull(_cursorIndexOfProfileHandle) && _cursor.isNull(_cursorIndexOfProfileTitle) && _cursor.isNull(_cursorIndexOfProfileDescription) && _cursor.isNull(_cursorIndexOfProfileNotes) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailPrimary) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt1) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt2) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt3) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumOffice) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumOfficeExt) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumMobile) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumHome) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumFax) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressLine1) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressLine2) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCity) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressState) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressZipcode) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCountry) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCountrycode) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialTwitter) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialFacebook) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialLinkedin) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialWebsite))) {
            final String _tmpProfileHandle;
            _tmpProfileHandle = _cursor.getString(_cursorIndexOfProfileHandle);
            final String _tmpProfileTitle;
            _tmpProfileTitle = _cursor.getString(_cursorIndexOfProfileTitle);
            final String _tmpProfileDescription;
            _tmpProfileDescription = _cursor.getString(_cursorIndexOfProfileDescription);
            final String _tmpProfileNotes;
            _tmpProfileNotes = _cursor.getString(_cursorIndexOfProfileNotes);
            final ContactDetails _tmpContactDetails;
            if (!(_cursor.isNull(_cursorIndexOfProfileContactDetailsEmailPrimary) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt1) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt2) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt3) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumOffice) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumOfficeExt) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumMobile) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumHome) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumFax) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressLine1) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressLine2) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCity) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressState) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressZipcode) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCountry) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCountrycode) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialTwitter) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialFacebook) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialLinkedin) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialWebsite))) {
              final EmailInfo _tmpEmailInfo;
              if (!(_cursor.isNull(_cursorIndexOfProfileContactDetailsEmailPrimary) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt1) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt2) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt3))) {
                final String _tmpProfileContactDetailsEmailPrimary;
                _tmpProfileContactDetailsEmailPrimary = _cursor.getString(_cursorIndexOfProfileContactDetailsEmailPrimary);
                final String _tmpProfileContactDetailsEmailAlt1;
                _tmpProfileContactDetailsEmailAlt1 = _cursor.getString(_cursorIndexOfProfileContactDetailsEmailAlt1);
                final String _tmpProfileContactDetailsEmailAlt2;
                _tmpProfileContactDetailsEmailAlt2 = _cursor.getString(_cursorIndexOfProfileContactDetailsEmailAlt2);
                final String _tmpProfileContactDetailsEmailAlt3;
                _tmpProfileContactDetailsEmailAlt3 = _cursor.getString(_cursorIndexOfProfileContactDetailsEmailAlt3);
                _tmpEmailInfo = new EmailInfo(_tmpProfileContactDetailsEmailPrimary,_tmpProfileContactDetailsEmailAlt1,_tmpProfileContactDetailsEmailAlt2,_tmpProfileContactDetailsEmailAlt3);
              } else {
                _tmpEmailInfo = null;
              }
              final PhoneNumberInfo _tmpPhoneNumberInfo;
              if (!(_cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumOffice) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumOfficeExt) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumMobile) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumHome) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumFax))) {
                final String _tmpProfileContactDetailsPhoneNumOffice;
                _tmpProfileContactDetailsPhoneNumOffice = _cursor.getString(_cursorIndexOfProfileContactDetailsPhoneNumOffice);
                final String _tmpProfileContactDetailsPhoneNumOfficeExt;
                _tmpProfileContactDetailsPhoneNumOfficeExt = _cursor.getString(_cursorIndexOfProfileContactDetailsPhoneNumOfficeExt);
                final String _tmpProfileContactDetailsPhoneNumMobile;
                _tmpProfileContactDetailsPhoneNumMobile = _cursor.getString(_cursorIndexOfProfileContactDetailsPhoneNumMobile);
                final String _tmpProfileContactDetailsPhoneNumHome;
                _tmpProfileContactDetailsPhoneNumHome = _cursor.getString(_cursorIndexOfProfileContactDetailsPhoneNumHome);
                final String _tmpProfileContactDetailsPhoneNumFax;
                _tmpProfileContactDetailsPhoneNumFax = _cursor.getString(_cursorIndexOfProfileContactDetailsPhoneNumFax);
                _tmpPhoneNumberInfo = new PhoneNumberInfo(_tmpProfileContactDetailsPhoneNumOffice,_tmpProfileContactDetailsPhoneNumOfficeExt,_tmpProfileContactDetailsPhoneNumMobile,_tmpProfileContactDetailsPhoneNumHome,_tmpProfileContactDetailsPhoneNumFax);
              } else {
                _tmpPhoneNumberInfo = null;
              }
              final AddressInfo _tmpAddressInfo;
              if (!(_cursor.isNull(_cursorIndexOfProfileContactDetailsAddressLine1) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressLine2) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCity) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressState) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressZipcode) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCountry) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCountrycode))) {
                final String _tmpProfileContactDetailsAddressLine1;
                _tmpProfileContactDetailsAddressLine1 = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressLine1);
                final String _tmpProfileContactDetailsAddressLine2;
                _tmpProfileContactDetailsAddressLine2 = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressLine2);
                final String _tmpProfileContactDetailsAddressCity;
                _tmpProfileContactDetailsAddressCity = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressCity);
                final String _tmpProfileContactDetailsAddressState;
                _tmpProfileContactDetailsAddressState = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressState);
                final String _tmpProfileContactDetailsAddressZipcode;
                _tmpProfileContactDetailsAddressZipcode = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressZipcode);
                final String _tmpProfileContactDetailsAddressCountry;
                _tmpProfileContactDetailsAddressCountry = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressCountry);
                final String _tmpProfileContactDetailsAddressCountrycode;
                _tmpProfileContactDetailsAddressCountrycode = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressCountrycode);
                _tmpAddressInfo = new AddressInfo(_tmpProfileContactDetailsAddressLine1,_tmpProfileContactDetailsAddressLine2,_tmpProfileContactDetailsAddressCity,_tmpProfileContactDetailsAddressState,_tmpProfileContactDetailsAddressZipcode,_tmpProfileContactDetailsAddressCountry,_tmpProfileContactDetailsAddressCountrycode);
              } else {
                _tmpAddressInfo = null;
              }
              final SocialMediaInfo _tmpSocialMediaInfo;
              if (!(_cursor.isNull(_cursorIndexOfProfileContactDetailsSocialTwitter) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialFacebook) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialLinkedin) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialWebsite))) {
                final String _tmpProfileContactDetailsSocialTwitter;
                _tmpProfileContactDetailsSocialTwitter = _cursor.getString(_cursorIndexOfProfileContactDetailsSocialTwitter);
                final String _tmpProfileContactDetailsSocialFacebook;
                _tmpProfileContactDetailsSocialFacebook = _cursor.getString(_cursorIndexOfProfileContactDetailsSocialFacebook);
                final String _tmpProfileContactDetailsSocialLinkedin;
                _tmpProfileContactDetailsSocialLinkedin = _cursor.getString(_cursorIndexOfProfileContactDetailsSocialLinkedin);
                final String _tmpProfileContactDetailsSocialWebsite;
                _tmpProfileContactDetailsSocialWebsite = _cursor.getString(_cursorIndexOfProfileContactDetailsSocialWebsite);
                _tmpSocialMediaInfo = new SocialMediaInfo(_tmpProfileContactDetailsSocialTwitter,_tmpProfileContactDetailsSocialFacebook,_tmpProfileContactDetailsSocialLinkedin,_tmpProfileContactDetailsSocialWebsite);
              } else {
                _tmpSocialMediaInfo = null;
              }
              _tmpContactDetails = new ContactDetails(_tmpEmailInfo,_tmpPhoneNumberInfo,_tmpAddressInfo,_tmpSocialMediaInfo);
            } else {
              _tmpContactDetails = null;
            }
            _tmpProfileData = new ProfileData(_tmpProfileHandle,_tmpProfileTitle,_tmpProfileDescription,_tmpProfileNotes,_tmpContactDetails);
          } else {
            _tmpProfileData = null;
          }
          final UserStatus _tmpUserStatus;
          // Every row here passed status_isDeleted=0, so its status_isDeleted is non-NULL, and
          // UserStatus is always built with isDeleted false.
          if (!(_cursor.isNull(_cursorIndexOfStatusIsDeleted) && _cursor.isNull(_cursorIndexOfStatusInvitationStatus) && _cursor.isNull(_cursorIndexOfStatusCreatedAt) && _cursor.isNull(_cursorIndexOfStatusLastActive) && _cursor.isNull(_cursorIndexOfStatusLastLogin) && _cursor.isNull(_cursorIndexOfStatusLastChangedOn))) {
            final boolean _tmpStatusIsDeleted;
            final int _tmpStatusIsDeletedValue;
            _tmpStatusIsDeletedValue = _cursor.getInt(_cursorIndexOfStatusIsDeleted);
            _tmpStatusIsDeleted = _tmpStatusIsDeletedValue != 0;
            final String _tmpStatusInvitationStatus;
            _tmpStatusInvitationStatus = _cursor.getString(_cursorIndexOfStatusInvitationStatus);
            final String _tmpStatusCreatedAt;
            _tmpStatusCreatedAt = _cursor.getString(_cursorIndexOfStatusCreatedAt);
            final String _tmpStatusLastActive;
            _tmpStatusLastActive = _cursor.getString(_cursorIndexOfStatusLastActive);
            final String _tmpStatusLastLogin;
            _tmpStatusLastLogin = _cursor.getString(_cursorIndexOfStatusLastLogin);
            final String _tmpStatusLastChangedOn;
            _tmpStatusLastChangedOn = _cursor.getString(_cursorIndexOfStatusLastChangedOn);
            _tmpUserStatus = new UserStatus(_tmpStatusIsDeleted,_tmpStatusInvitationStatus,_tmpStatusCreatedAt,_tmpStatusLastActive,_tmpStatusLastLogin,_tmpStatusLastChangedOn);
          } else {
            _tmpUserStatus = null;
          }
          final CompanyInfo _tmpCompanyInfo;
          // The companyId join condition rules out NULL here too, so CompanyInfo is always built.
          if (!(_cursor.isNull(_cursorIndexOfCompanyId) && _cursor.isNull(_cursorIndexOfName))) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _tmpCompanyInfo = new CompanyInfo(_tmpCompanyId,_tmpName);
          } else {
            _tmpCompanyInfo = null;
          }
          final UserPermissions _tmpUserPermissions;
          if (!(_cursor.isNull(_cursorIndexOfPermissionAccountType) && _cursor.isNull(_cursorIndexOfPermissionIsInOwnerCompany) && _cursor.isNull(_cursorIndexOfPermissionIsAdministrator) && _cursor.isNull(_cursorIndexOfPermissionIsSiteOwner) && _cursor.isNull(_cursorIndexOfPermissionHasAccessToNewProjects) && _cursor.isNull(_cursorIndexOfPermissionCanManagePeople) && _cursor.isNull(_cursorIndexOfPermissionCanAddProjects) && _cursor.isNull(_cursorIndexOfPermissionCanAccessTemplates) && _cursor.isNull(_cursorIndexOfPermissionCanAccessCalendar))) {
            final String _tmpPermissionAccountType;
            _tmpPermissionAccountType = _cursor.getString(_cursorIndexOfPermissionAccountType);
            final boolean _tmpPermissionIsInOwnerCompany;
            final int _tmpPermissionIsInOwnerCompanyValue;
            _tmpPermissionIsInOwnerCompanyValue = _cursor.getInt(_cursorIndexOfPermissionIsInOwnerCompany);
            _tmpPermissionIsInOwnerCompany = _tmpPermissionIsInOwnerCompanyValue != 0;
            final boolean _tmpPermissionIsAdministrator;
            final int _tmpPermissionIsAdministratorValue;
            _tmpPermissionIsAdministratorValue = _cursor.getInt(_cursorIndexOfPermissionIsAdministrator);
            _tmpPermissionIsAdministrator = _tmpPermissionIsAdministratorValue != 0;
            final boolean _tmpPermissionIsSiteOwner;
            final int _tmpPermissionIsSiteOwnerValue;
            _tmpPermissionIsSiteOwnerValue = _cursor.getInt(_cursorIndexOfPermissionIsSiteOwner);
            _tmpPermissionIsSiteOwner = _tmpPermissionIsSiteOwnerValue != 0;
            final boolean _tmpPermissionHasAccessToNewProjects;
            final int _tmpPermissionHasAccessToNewProjectsValue;
            _tmpPermissionHasAccessToNewProjectsValue = _cursor.getInt(_cursorIndexOfPermissionHasAccessToNewProjects);
            _tmpPermissionHasAccessToNewProjects = _tmpPermissionHasAccessToNewProjectsValue != 0;
            final boolean _tmpPermissionCanManagePeople;
            final int _tmpPermissionCanManagePeopleValue;
            _tmpPermissionCanManagePeopleValue = _cursor.getInt(_cursorIndexOfPermissionCanManagePeople);
            _tmpPermissionCanManagePeople = _tmpPermissionCanManagePeopleValue != 0;
            final boolean _tmpPermissionCanAddProjects;
            final int _tmpPermissionCanAddProjectsValue;
            _tmpPermissionCanAddProjectsValue = _cursor.getInt(_cursorIndexOfPermissionCanAddProjects);
            _tmpPermissionCanAddProjects = _tmpPermissionCanAddProjectsValue != 0;
            final boolean _tmpPermissionCanAccessTemplates;
            final int _tmpPermissionCanAccessTemplatesValue;
            _tmpPermissionCanAccessTemplatesValue = _cursor.getInt(_cursorIndexOfPermissionCanAccessTemplates);
            _tmpPermissionCanAccessTemplates = _tmpPermissionCanAccessTemplatesValue != 0;
            final boolean _tmpPermissionCanAccessCalendar;
            final int _tmpPermissionCanAccessCalendarValue;
            // A NULL calendar permission reads as 0 and becomes false, just as in getById.
            _tmpPermissionCanAccessCalendarValue = _cursor.getInt(_cursorIndexOfPermissionCanAccessCalendar);
            _tmpPermissionCanAccessCalendar = _tmpPermissionCanAccessCalendarValue != 0;
            _tmpUserPermissions = new UserPermissions(_tmpPermissionAccountType,_tmpPermissionIsInOwnerCompany,_tmpPermissionIsAdministrator,_tmpPermissionIsSiteOwner,_tmpPermissionHasAccessToNewProjects,_tmpPermissionCanManagePeople,_tmpPermissionCanAddProjects,_tmpPermissionCanAccessTemplates,_tmpPermissionCanAccessCalendar);
          } else {
            _tmpUserPermissions = null;
          }
          // Rows are appended in query order, so the list keeps the ORDER BY sequence.
          _item = new Person(_tmpId,_tmpCompanyId,_tmpPersonInfo,_tmpProfileData,_tmpUserStatus,_tmpCompanyInfo,_tmpUserPermissions);
          _result.add(_item);
        }
        // The commit comes only after every row has been mapped. A failure on any row discards the
        // whole page and rolls back the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Maps any query the caller supplies onto Person. The query must return every column looked up
   * below (id, companyId, firstName, lastName, avatarUrl, name and all the prefixed people
   * columns), or getColumnIndexOrThrow throws before any row is read. listRelations passes the
   * plain three-table join.
   */
  @Override
  public List<Person> rawQuery(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The caller's query object is used as given, so its arguments must already be bound.
      final Cursor _cursor = DBUtil.query(__db, query, false, null);
      try {
        // The lookups are by name, so a caller's query may return these columns in any order, and
        // extra columns are ignored.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
        final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
        final int _cursorIndexOfProfileHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_handle");
        final int _cursorIndexOfProfileTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_title");
        final int _cursorIndexOfProfileDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_description");
        final int _cursorIndexOfProfileNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_notes");
        final int _cursorIndexOfProfileContactDetailsEmailPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_email_primary");
        final int _cursorIndexOfProfileContactDetailsEmailAlt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_email_alt1");
        final int _cursorIndexOfProfileContactDetailsEmailAlt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_email_alt2");
        final int _cursorIndexOfProfileContactDetailsEmailAlt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_email_alt3");
        final int _cursorIndexOfProfileContactDetailsPhoneNumOffice = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_phone_num_office");
        final int _cursorIndexOfProfileContactDetailsPhoneNumOfficeExt = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_phone_num_officeExt");
        final int _cursorIndexOfProfileContactDetailsPhoneNumMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_phone_num_mobile");
        final int _cursorIndexOfProfileContactDetailsPhoneNumHome = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_phone_num_home");
        final int _cursorIndexOfProfileContactDetailsPhoneNumFax = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_phone_num_fax");
        final int _cursorIndexOfProfileContactDetailsAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_line1");
        final int _cursorIndexOfProfileContactDetailsAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_line2");
        final int _cursorIndexOfProfileContactDetailsAddressCity = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_city");
        final int _cursorIndexOfProfileContactDetailsAddressState = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_state");
        final int _cursorIndexOfProfileContactDetailsAddressZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_zipcode");
        final int _cursorIndexOfProfileContactDetailsAddressCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_country");
        final int _cursorIndexOfProfileContactDetailsAddressCountrycode = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_address_countrycode");
        final int _cursorIndexOfProfileContactDetailsSocialTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_social_twitter");
        final int _cursorIndexOfProfileContactDetailsSocialFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_social_facebook");
        final int _cursorIndexOfProfileContactDetailsSocialLinkedin = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_social_linkedin");
        final int _cursorIndexOfProfileContactDetailsSocialWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_contact_details_social_website");
        final int _cursorIndexOfStatusIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "status_isDeleted");
        final int _cursorIndexOfStatusInvitationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status_invitationStatus");
        final int _cursorIndexOfStatusCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "status_createdAt");
        final int _cursorIndexOfStatusLastActive = CursorUtil.getColumnIndexOrThrow(_cursor, "status_lastActive");
        final int _cursorIndexOfStatusLastLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "status_lastLogin");
        final int _cursorIndexOfStatusLastChangedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "status_lastChangedOn");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPermissionAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_accountType");
        final int _cursorIndexOfPermissionIsInOwnerCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_isInOwnerCompany");
        final int _cursorIndexOfPermissionIsAdministrator = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_isAdministrator");
        final int _cursorIndexOfPermissionIsSiteOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_isSiteOwner");
        final int _cursorIndexOfPermissionHasAccessToNewProjects = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_hasAccessToNewProjects");
        final int _cursorIndexOfPermissionCanManagePeople = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canManagePeople");
        final int _cursorIndexOfPermissionCanAddProjects = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canAddProjects");
        final int _cursorIndexOfPermissionCanAccessTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canAccessTemplates");
        final int _cursorIndexOfPermissionCanAccessCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "permission_canAccessCalendar");
        // Unlike getById and listPeople, the caller's query decides both filtering and order, so
        // deleted people can be returned and rows can come back in any order.
        final List<Person> _result = new ArrayList<Person>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Person _item;
          final long _tmpId;
          // With a caller's query, such as a LEFT JOIN, id and companyId can be NULL. getLong then
          // gives 0, and PersonInfo or CompanyInfo becomes null only when all of its columns, the
          // id or companyId included, are NULL.
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpCompanyId;
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
          final PersonInfo _tmpPersonInfo;
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfAvatarUrl))) {
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpAvatarUrl;
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            _tmpPersonInfo = new PersonInfo(_tmpId,_tmpFirstName,_tmpLastName,_tmpAvatarUrl);
          } else {
            _tmpPersonInfo = null;
          }
          final ProfileData _tmpProfileData;
          if (!(_cursor.isNull(_cursorIndexOfProfileHandle) && _cursor.isNull(_cursorIndexOfProfileTitle) && _cursor.isNull(_cursorIndexOfProfileDescription) && _cursor.isNull(_cursorIndexOfProfileNotes) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailPrimary) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt1) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt2) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt3) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumOffice) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumOfficeExt) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumMobile) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumHome) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumFax) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressLine1) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressLine2) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCity) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressState) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressZipcode) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCountry) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCountrycode) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialTwitter) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialFacebook) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialLinkedin) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialWebsite))) {
            final String _tmpProfileHandle;
            _tmpProfileHandle = _cursor.getString(_cursorIndexOfProfileHandle);
            final String _tmpProfileTitle;
            _tmpProfileTitle = _cursor.getString(_cursorIndexOfProfileTitle);
            final String _tmpProfileDescription;
            _tmpProfileDescription = _cursor.getString(_cursorIndexOfProfileDescription);
            final String _tmpProfileNotes;
            _tmpProfileNotes = _cursor.getString(_cursorIndexOfProfileNotes);
            final ContactDetails _tmpContactDetails;
            if (!(_cursor.isNull(_cursorIndexOfProfileContactDetailsEmailPrimary) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt1) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt2) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt3) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumOffice) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumOfficeExt) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumMobile) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumHome) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumFax) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressLine1) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressLine2) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCity) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressState) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressZipcode) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCountry) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCountrycode) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialTwitter) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialFacebook) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialLinkedin) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialWebsite))) {
              final EmailInfo _tmpEmailInfo;
              if (!(_cursor.isNull(_cursorIndexOfProfileContactDetailsEmailPrimary) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt1) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt2) && _cursor.isNull(_cursorIndexOfProfileContactDetailsEmailAlt3))) {
                final String _tmpProfileContactDetailsEmailPrimary;
                _tmpProfileContactDetailsEmailPrimary = _cursor.getString(_cursorIndexOfProfileContactDetailsEmailPrimary);
                final String _tmpProfileContactDetailsEmailAlt1;
                _tmpProfileContactDetailsEmailAlt1 = _cursor.getString(_cursorIndexOfProfileContactDetailsEmailAlt1);
                final String _tmpProfileContactDetailsEmailAlt2;
                _tmpProfileContactDetailsEmailAlt2 = _cursor.getString(_cursorIndexOfProfileContactDetailsEmailAlt2);
                final String _tmpProfileContactDetailsEmailAlt3;
                _tmpProfileContactDetailsEmailAlt3 = _cursor.getString(_cursorIndexOfProfileContactDetailsEmailAlt3);
                _tmpEmailInfo = new EmailInfo(_tmpProfileContactDetailsEmailPrimary,_tmpProfileContactDetailsEmailAlt1,_tmpProfileContactDetailsEmailAlt2,_tmpProfileContactDetailsEmailAlt3);
              } else {
                _tmpEmailInfo = null;
              }
              final PhoneNumberInfo _tmpPhoneNumberInfo;
              if (!(_cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumOffice) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumOfficeExt) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumMobile) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumHome) && _cursor.isNull(_cursorIndexOfProfileContactDetailsPhoneNumFax))) {
                final String _tmpProfileContactDetailsPhoneNumOffice;
                _tmpProfileContactDetailsPhoneNumOffice = _cursor.getString(_cursorIndexOfProfileContactDetailsPhoneNumOffice);
                final String _tmpProfileContactDetailsPhoneNumOfficeExt;
                _tmpProfileContactDetailsPhoneNumOfficeExt = _cursor.getString(_cursorIndexOfProfileContactDetailsPhoneNumOfficeExt);
                final String _tmpProfileContactDetailsPhoneNumMobile;
                _tmpProfileContactDetailsPhoneNumMobile = _cursor.getString(_cursorIndexOfProfileContactDetailsPhoneNumMobile);
                final String _tmpProfileContactDetailsPhoneNumHome;
                _tmpProfileContactDetailsPhoneNumHome = _cursor.getString(_cursorIndexOfProfileContactDetailsPhoneNumHome);
                final String _tmpProfileContactDetailsPhoneNumFax;
                _tmpProfileContactDetailsPhoneNumFax = _cursor.getString(_cursorIndexOfProfileContactDetailsPhoneNumFax);
                _tmpPhoneNumberInfo = new PhoneNumberInfo(_tmpProfileContactDetailsPhoneNumOffice,_tmpProfileContactDetailsPhoneNumOfficeExt,_tmpProfileContactDetailsPhoneNumMobile,_tmpProfileContactDetailsPhoneNumHome,_tmpProfileContactDetailsPhoneNumFax);
              } else {
                _tmpPhoneNumberInfo = null;
              }
              final AddressInfo _tmpAddressInfo;
              if (!(_cursor.isNull(_cursorIndexOfProfileContactDetailsAddressLine1) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressLine2) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCity) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressState) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressZipcode) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCountry) && _cursor.isNull(_cursorIndexOfProfileContactDetailsAddressCountrycode))) {
                final String _tmpProfileContactDetailsAddressLine1;
                _tmpProfileContactDetailsAddressLine1 = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressLine1);
                final String _tmpProfileContactDetailsAddressLine2;
                _tmpProfileContactDetailsAddressLine2 = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressLine2);
                final String _tmpProfileContactDetailsAddressCity;
                _tmpProfileContactDetailsAddressCity = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressCity);
                final String _tmpProfileContactDetailsAddressState;
                _tmpProfileContactDetailsAddressState = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressState);
                final String _tmpProfileContactDetailsAddressZipcode;
                _tmpProfileContactDetailsAddressZipcode = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressZipcode);
                final String _tmpProfileContactDetailsAddressCountry;
                _tmpProfileContactDetailsAddressCountry = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressCountry);
                final String _tmpProfileContactDetailsAddressCountrycode;
                _tmpProfileContactDetailsAddressCountrycode = _cursor.getString(_cursorIndexOfProfileContactDetailsAddressCountrycode);
                _tmpAddressInfo = new AddressInfo(_tmpProfileContactDetailsAddressLine1,_tmpProfileContactDetailsAddressLine2,_tmpProfileContactDetailsAddressCity,_tmpProfileContactDetailsAddressState,_tmpProfileContactDetailsAddressZipcode,_tmpProfileContactDetailsAddressCountry,_tmpProfileContactDetailsAddressCountrycode);
              } else {
                _tmpAddressInfo = null;
              }
              final SocialMediaInfo _tmpSocialMediaInfo;
              if (!(_cursor.isNull(_cursorIndexOfProfileContactDetailsSocialTwitter) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialFacebook) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialLinkedin) && _cursor.isNull(_cursorIndexOfProfileContactDetailsSocialWebsite))) {
                final String _tmpProfileContactDetailsSocialTwitter;
                _tmpProfileContactDetailsSocialTwitter = _cursor.getString(_cursorIndexOfProfileContactDetailsSocialTwitter);
                final String _tmpProfileContactDetailsSocialFacebook;
                _tmpProfileContactDetailsSocialFacebook = _cursor.getString(_cursorIndexOfProfileContactDetailsSocialFacebook);
                final String _tmpProfileContactDetailsSocialLinkedin;
                _tmpProfileContactDetailsSocialLinkedin = _cursor.getString(_cursorIndexOfProfileContactDetailsSocialLinkedin);
                final String _tmpProfileContactDetailsSocialWebsite;
                _tmpProfileContactDetailsSocialWebsite = _cursor.getString(_cursorIndexOfProfileContactDetailsSocialWebsite);
                _tmpSocialMediaInfo = new SocialMediaInfo(_tmpProfileContactDetailsSocialTwitter,_tmpProfileContactDetailsSocialFacebook,_tmpProfileContactDetailsSocialLinkedin,_tmpProfileContactDetailsSocialWebsite);
              } else {
                _tmpSocialMediaInfo = null;
              }
              _tmpContactDetails = new ContactDetails(_tmpEmailInfo,_tmpPhoneNumberInfo,_tmpAddressInfo,_tmpSocialMediaInfo);
            } else {
              _tmpContactDetails = null;
            }
            _tmpProfileData = new ProfileData(_tmpProfileHandle,_tmpProfileTitle,_tmpProfileDescription,_tmpProfileNotes,_tmpContactDetails);
          } else {
            _tmpProfileData = null;
          }
          final UserStatus _tmpUserStatus;
          if (!(_cursor.isNull(_cursorIndexOfStatusIsDeleted) && _cursor.isNull(_cursorIndexOfStatusInvitationStatus) && _cursor.isNull(_cursorIndexOfStatusCreatedAt) && _cursor.isNull(_cursorIndexOfStatusLastActive) && _cursor.isNull(_cursorIndexOfStatusLastLogin) && _cursor.isNull(_cursorIndexOfStatusLastChangedOn))) {
            final boolean _tmpStatusIsDeleted;
            final int _tmpStatusIsDeletedValue;
            _tmpStatusIsDeletedValue = _cursor.getInt(_cursorIndexOfStatusIsDeleted);
            _tmpStatusIsDeleted = _tmpStatusIsDeletedValue != 0;
            final String _tmpStatusInvitationStatus;
            _tmpStatusInvitationStatus = _cursor.getString(_cursorIndexOfStatusInvitationStatus);
            final String _tmpStatusCreatedAt;
            _tmpStatusCreatedAt = _cursor.getString(_cursorIndexOfStatusCreatedAt);
            final String _tmpStatusLastActive;
            _tmpStatusLastActive = _cursor.getString(_cursorIndexOfStatusLastActive);
            final String _tmpStatusLastLogin;
            _tmpStatusLastLogin = _cursor.getString(_cursorIndexOfStatusLastLogin);
            final String _tmpStatusLastChangedOn;
            _tmpStatusLastChangedOn = _cursor.getString(_cursorIndexOfStatusLastChangedOn);
            _tmpUserStatus = new UserStatus(_tmpStatusIsDeleted,_tmpStatusInvitationStatus,_tmpStatusCreatedAt,_tmpStatusLastActive,_tmpStatusLastLogin,_tmpStatusLastChangedOn);
          } else {
            _tmpUserStatus = null;
          }
          final CompanyInfo _tmpCompanyInfo;
          // With the inner joins of listRelations, companyId is never NULL, so CompanyInfo is
          // built for every row.
          if (!(_cursor.isNull(_cursorIndexOfCompanyId) && _cursor.isNull(_cursorIndexOfName))) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _tmpCompanyInfo = new CompanyInfo(_tmpCompanyId,_tmpName);
          } else {
            _tmpCompanyInfo = null;
          }
          final UserPermissions _tmpUserPermissions;
          if (!(_cursor.isNull(_cursorIndexOfPermissionAccountType) && _cursor.isNull(_cursorIndexOfPermissionIsInOwnerCompany) && _cursor.isNull(_cursorIndexOfPermissionIsAdministrator) && _cursor.isNull(_cursorIndexOfPermissionIsSiteOwner) && _cursor.isNull(_cursorIndexOfPermissionHasAccessToNewProjects) && _cursor.isNull(_cursorIndexOfPermissionCanManagePeople) && _cursor.isNull(_cursorIndexOfPermissionCanAddProjects) && _cursor.isNull(_cursorIndexOfPermissionCanAccessTemplates) && _cursor.isNull(_cursorIndexOfPermissionCanAccessCalendar))) {
            final String _tmpPermissionAccountType;
            _tmpPermissionAccountType = _cursor.getString(_cursorIndexOfPermissionAccountType);
            final boolean _tmpPermissionIsInOwnerCompany;
            final int _tmpPermissionIsInOwnerCompanyValue;
            _tmpPermissionIsInOwnerCompanyValue = _cursor.getInt(_cursorIndexOfPermissionIsInOwnerCompany);
            _tmpPermissionIsInOwnerCompany = _tmpPermissionIsInOwnerCompanyValue != 0;
            final boolean _tmpPermissionIsAdministrator;
            final int _tmpPermissionIsAdministratorValue;
            _tmpPermissionIsAdministratorValue = _cursor.getInt(_cursorIndexOfPermissionIsAdministrator);
            _tmpPermissionIsAdministrator = _tmpPermissionIsAdministratorValue != 0;
            final boolean _tmpPermissionIsSiteOwner;
            final int _tmpPermissionIsSiteOwnerValue;
            _tmpPermissionIsSiteOwnerValue = _cursor.getInt(_cursorIndexOfPermissionIsSiteOwner);
            _tmpPermissionIsSiteOwner = _tmpPermissionIsSiteOwnerValue != 0;
            final boolean _tmpPermissionHasAccessToNewProjects;
            final int _tmpPermissionHasAccessToNewProjectsValue;
            _tmpPermissionHasAccessToNewProjectsValue = _cursor.getInt(_cursorIndexOfPermissionHasAccessToNewProjects);
            _tmpPermissionHasAccessToNewProjects = _tmpPermissionHasAccessToNewProjectsValue != 0;
            final boolean _tmpPermissionCanManagePeople;
            final int _tmpPermissionCanManagePeopleValue;
            _tmpPermissionCanManagePeopleValue = _cursor.getInt(_cursorIndexOfPermissionCanManagePeople);
            _tmpPermissionCanManagePeople = _tmpPermissionCanManagePeopleValue != 0;
            final boolean _tmpPermissionCanAddProjects;
            final int _tmpPermissionCanAddProjectsValue;
            _tmpPermissionCanAddProjectsValue = _cursor.getInt(_cursorIndexOfPermissionCanAddProjects);
            _tmpPermissionCanAddProjects = _tmpPermissionCanAddProjectsValue != 0;
            final boolean _tmpPermissionCanAccessTemplates;
            final int _tmpPermissionCanAccessTemplatesValue;
            _tmpPermissionCanAccessTemplatesValue = _cursor.getInt(_cursorIndexOfPermissionCanAccessTemplates);
            _tmpPermissionCanAccessTemplates = _tmpPermissionCanAccessTemplatesValue != 0;
            final boolean _tmpPermissionCanAccessCalendar;
            final int _tmpPermissionCanAccessCalendarValue;
            // A NULL calendar permission reads back as false here too.
            _tmpPermissionCanAccessCalendarValue = _cursor.getInt(_cursorIndexOfPermissionCanAccessCalendar);
            _tmpPermissionCanAccessCalendar = _tmpPermissionCanAccessCalendarValue != 0;
            _tmpUserPermissions = new UserPermissions(_tmpPermissionAccountType,_tmpPermissionIsInOwnerCompany,_tmpPermissionIsAdministrator,_tmpPermissionIsSiteOwner,_tmpPermissionHasAccessToNewProjects,_tmpPermissionCanManagePeople,_tmpPermissionCanAddProjects,_tmpPermissionCanAccessTemplates,_tmpPermissionCanAccessCalendar);
          } else {
            _tmpUserPermissions = null;
          }
          // One Person per cursor row, appended in the order the caller's query returns them.
          _item = new Person(_tmpId,_tmpCompanyId,_tmpPersonInfo,_tmpProfileData,_tmpUserStatus,_tmpCompanyInfo,_tmpUserPermissions);
          _result.add(_item);
        }
        // The commit comes after all rows are mapped. The cursor is closed in the inner finally
        // whether or not mapping succeeds.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Only the cursor is closed here; the query object is the caller's.
        _cursor.close();
      }
    } finally {
      // Ends the transaction, committing it if setTransactionSuccessful ran and rolling it back if
      // it did not.
      __db.endTransaction();
    }
  }

  /**
   * PersonDao declares deleteById with a primitive id; it deletes as the boxed form does.
   */
  @Override
  public int deleteById(long id) {
    // Long.valueOf boxes the id, so the NULL branch of the boxed overload is never taken from
    // here. The return value is the same row count.
    return deleteById(Long.valueOf(id));
  }

  /**
   * Returns getById's result directly: the joined Person or null, read inside getById's
   * transaction.
   */
  @Override
  public Person getRelation(Long id) {
    return getById(id);
  }

  /**
   * Passes the three-table join with no WHERE, ORDER BY or LIMIT to rawQuery. Soft-deleted people
   * are included, rows come in whatever order SQLite produces, and people without a people_info or
   * company_info row are left out by the inner joins.
   */
  @Override
  public List<Person> listRelations() {
    // SimpleSQLiteQuery is given no arguments because this SQL has no placeholders to bind.
    return rawQuery(new SimpleSQLiteQuery("SELECT * FROM people INNER JOIN people_info ON people.id = people_info.id INNER JOIN company_info ON people.companyId = company_info.companyId"));
  }
}
