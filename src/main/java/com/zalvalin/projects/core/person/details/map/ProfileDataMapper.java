/*
 * Turns person profile data into display items for a details screen. A non-blank description or
 * private note becomes a RichText-backed item, and contact details become an ordered list of
 * contact items. Public entry points delegate to private builders that return null when there is
 * nothing to show. Contact entries are built slot by slot through contactItem, which picks an
 * email, phone or fax item by ContactField, and null slots are dropped at the end.
 */
package com.zalvalin.projects.core.person.details.map;

import com.zalvalin.projects.business.entity.people.Person;
import com.zalvalin.projects.business.entity.people.detail.AddressInfo;
import com.zalvalin.projects.business.entity.people.detail.ContactDetails;
import com.zalvalin.projects.business.entity.people.detail.PhoneNumberInfo;
import com.zalvalin.projects.business.entity.people.detail.ProfileData;
import com.zalvalin.projects.core.ResourceIds;
import com.zalvalin.projects.core.StringIds;
import com.zalvalin.projects.core.contacts.model.AddressContactItem;
import com.zalvalin.projects.core.contacts.model.ContactField;
import com.zalvalin.projects.core.contacts.model.ContactItem;
import com.zalvalin.projects.core.content.RichText;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;


public final class ProfileDataMapper {
  private static final DescriptionItem buildDescription(ProfileData profileData) {
    String description = profileData.getDescription();
    // Null and whitespace-only text both count as absent, so a description of "  " yields null
    // rather than an empty item.
    boolean isBlank = description == null || StringsKt.isBlank(description);
    // The section ordinal becomes the RichText id, here 1 for Description, so reordering
    // ProfileSection changes it.
    return isBlank ? null : new DescriptionItem(new RichText(ProfileSection.Description.ordinal(), description, null));
  }

  public static final DescriptionItem descriptionEntry(ProfileData profileData) {
    return buildDescription(profileData);
  }

  private static final PrivateNoteItem buildPrivateNote(ProfileData profileData) {
    String notes = profileData.getNotes();
    boolean isBlank = notes == null || StringsKt.isBlank(notes);
    // Uses the same blank rule as the description, and the id is the PrivateNote ordinal, 3.
    return isBlank ? null : new PrivateNoteItem(new RichText(ProfileSection.PrivateNote.ordinal(), notes, null));
  }

  public static final PrivateNoteItem privateNoteEntry(ProfileData profileData) {
    return buildPrivateNote(profileData);
  }

  public static final List<ContactItem> contactItems(Person person) {
    return buildContactItems(person);
  }

  private static final List<ContactItem> buildContactItems(Person person) {
    ContactDetails details = person.getProfileData().getContactDetails();
    // The slots are fixed, so the list order follows the indices below: primary email, mobile,
    // chat, office, home, three alternate emails, fax and address.
    ContactItem[] items = new ContactItem[10];
    items[0] = contactItem(ContactField.PrimaryEmail, details.getEmailInfo().getPrimary());
    PhoneNumberInfo mobileInfo = details.getPhoneNumberInfo();
    // Phone info may be absent, in which case each phone slot gets null and is dropped later.
    items[1] = contactItem(ContactField.MobilePhone, mobileInfo != null ? mobileInfo.getMobile() : null);
    // Chat gets a non-null empty value, but contactItem makes no item for Chat, so this slot is
    // always null.
    items[2] = contactItem(ContactField.Chat, "");
    PhoneNumberInfo officeInfo = details.getPhoneNumberInfo();
    items[3] = contactItem(ContactField.OfficePhone, officeInfo != null ? officeInfo.getOffice() : null);
    PhoneNumberInfo homeInfo = details.getPhoneNumberInfo();
    items[4] = contactItem(ContactField.HomePhone, homeInfo != null ? homeInfo.getHome() : null);
    items[5] = contactItem(ContactField.AltEmail1, details.getEmailInfo().getAlt1());
    items[6] = contactItem(ContactField.AltEmail2, details.getEmailInfo().getAlt2());
    items[7] = contactItem(ContactField.AltEmail3, details.getEmailInfo().getAlt3());
    PhoneNumberInfo faxInfo = details.getPhoneNumberInfo();
    items[8] = contactItem(ContactField.Fax, faxInfo != null ? faxInfo.getFax() : null);
    items[9] = addressItem(details.getAddressInfo());
    // Null slots are removed and order is kept. For example, with only a primary email and a fax
    // set, the result has two items with the email first.
    return CollectionsKt.listOfNotNull(items);
  }

  private static final ContactItem contactItem(ContactField field, String value) {
    ContactItem item = null;
    // A null value gives no item, whatever the field.
    if (value != null) {
      switch(field) {
      case PrimaryEmail:
      case AltEmail1:
      case AltEmail2:
      case AltEmail3:
        item = emailItem(field, value);
        break;
      case Chat:
        // Chat has no contact entry
        break;
      // Phone fields share the phone icon and differ only in their label.
      case MobilePhone:
        item = phoneItem(field, StringIds.mobilePhoneLabel, value);
        break;
      case HomePhone:
        item = phoneItem(field, StringIds.homePhoneLabel, value);
        break;
      case OfficePhone:
        item = phoneItem(field, StringIds.officePhoneLabel, value);
        break;
      case Fax:
        item = faxItem(field, StringIds.faxLabel, value);
        break;
      default:
        break;
      }
    }

    return item;
  }

  private static final ContactItem emailItem(ContactField field, CharSequence value) {
    // All email fields share one label and icon, and the stored field still tells them apart.
    return new ContactItem(StringIds.emailLabel, ResourceIds.emailIcon, value, field, true);
  }

  private static final ContactItem faxItem(ContactField field, int label, CharSequence value) {
    return new ContactItem(label, ResourceIds.faxIcon, value, field, true);
  }

  private static final ContactItem phoneItem(ContactField field, int label, CharSequence value) {
    return new ContactItem(label, ResourceIds.phoneIcon, value, field, true);
  }

  private static final AddressContactItem addressItem(AddressInfo info) {
    if (info != null) {
      AddressDetails details = new AddressDetails(info.getLine1(), info.getLine2(), info.getCity(), info.getCountry(), info.getZipcode());
      // An address whose details report blank yields no item, as does a null address.
      return !details.isBlank() ? new AddressContactItem(details, StringIds.homeAddressLabel, ResourceIds.mapPinIcon, ContactField.HomeAddress, true) : null;
    } else {
      return null;
    }
  }
}
