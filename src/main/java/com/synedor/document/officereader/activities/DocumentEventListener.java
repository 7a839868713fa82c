/*
 * Receives the callbacks of one ad placement attempt and turns each into the activity's next step:
 * load the following placement, show the ad, or finish with a result code. The owning
 * AdPlacementTask supplies the activity, the current position in its placement list, and the
 * params passed on to OfficeDetailReaderActivity.loadPlacement for the next attempt. The callbacks
 * share static state on OfficeDetailReaderActivity (shouldShowAd, isLaunched, isPendingReset,
 * adLoader, resumeCounter) and the activity's loadedCount and slot flags. Reported names are
 * compared case-insensitively against entries of the decoded string table, which also supplies log
 * text. In a(String, int), passing the last placement unregisters and clears the shared adLoader
 * before finishing.
 */
package com.synedor.document.officereader.activities;

import android.view.ViewGroup;

import com.synedor.document.officereader.config.Logger;
import com.synedor.document.officereader.dialog.ErrorReporter;
import com.synedor.document.officereader.dialog.LoadingDialog;
import com.flurry.sdk.kt;
import com.flurry.sdk.ky;
import com.flurry.sdk.kz;

class DocumentEventListener implements kt {
   /**
    * A value of 1 makes the view callback record state without showing the ad or finishing the
    * activity.
    */
   final int mode;
   /**
    * Source of the activity, the current index into placements, and the params reused for the next
    * loadPlacement call.
    */
   final AdPlacementTask owner;
   /**
    * Filled once in the static initializer; its entries serve as log messages and as the placement
    * names matched below.
    */
   private static final String[] strings;

   DocumentEventListener(AdPlacementTask owner, int mode) {
      this.owner = owner;
      this.mode = mode;
   }

   /**
    * Ends the attempt outright: clears the show flag, closes the loading dialog, releases the
    * shared loader and finishes with code 24, with no further placement tried.
    */
   @Override
   public void a() {
      Logger.getInstance().log(strings[1]);
      OfficeDetailReaderActivity.shouldShowAd = false;

      try {
         LoadingDialog.getInstance().dismissDialog();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Unregister failures are only printed, so the loader reference is still nulled and the
      // finish still runs.
      if(OfficeDetailReaderActivity.adLoader != null) {
         try {
            OfficeDetailReaderActivity.adLoader.unregister();
         } catch (Exception e) {
            e.printStackTrace();
         }

         OfficeDetailReaderActivity.adLoader = null;
      }

      this.owner.activity.finishWithCode(24);
   }

   /**
    * Handles a per-slot report for placement name with slot index 0 or 1; for the two slot names
    * it records the slot, and every branch then moves on to the next placement or finishes once
    * the list is exhausted.
    */
   @Override
   public void a(String name, int index) {
      // Snapshot of resumeCounter taken once on entry; each branch returns early only when this
      // snapshot is zero, and with any other value control falls through into the checks that
      // follow.
      int counter = OfficeDetailReaderActivity.resumeCounter;
      Logger.getInstance().log(strings[4] + name + " " + index);

      if(name.equalsIgnoreCase(strings[2]) || name.equalsIgnoreCase(strings[5])) {
         // Indexes other than 0 and 1 set no flag and leave loadedCount unchanged.
         if(index == 0) {
            this.owner.activity.firstLoaded = true;
            this.owner.activity.loadedCount++;
         } else if(index == 1) {
            this.owner.activity.secondLoaded = true;
            this.owner.activity.loadedCount++;
         }

         // Both slots have reported: go on with the next placement or finish
         if(this.owner.activity.secondLoaded && this.owner.activity.firstLoaded) {
            try {
               LoadingDialog.getInstance().dismissDialog();
            } catch (Exception e) {
               e.printStackTrace();
            }

            Logger.getInstance().log(strings[12]);
            OfficeDetailReaderActivity.shouldShowAd = false;
            // position + 1 >= size means the current placement is the last one: with 3 placements,
            // position 2 gives 3 >= 3 and finishes with 21, while position 1 goes on to load
            // position 2.
            if(this.owner.position + 1 >= this.owner.placements.size()) {
               if(OfficeDetailReaderActivity.adLoader != null) {
                  try {
                     OfficeDetailReaderActivity.adLoader.unregister();
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

                  OfficeDetailReaderActivity.adLoader = null;
               }

               Logger.getInstance().log(strings[14]);
               this.owner.activity.finishWithCode(21);
               if(counter == 0) {
                  return;
               }
            }

            Logger.getInstance().log(strings[7]);
            OfficeDetailReaderActivity.loadPlacement(this.owner.activity, this.owner.position + 1, this.owner.params, this.owner.placements);
            if(counter == 0) {
               return;
            }
         }

         // Two counted slots are needed to show; a single report that leaves loadedCount at 1
         // returns here.
         if(this.owner.activity.loadedCount < 2) {
            return;
         }

         // Setting shouldShowAd before onPlacementShown makes the view callback's two-slot check
         // return early afterward; finish code 20 follows.
         OfficeDetailReaderActivity.shouldShowAd = true;
         OfficeDetailReaderActivity.onPlacementShown(this.owner.activity, name);
         this.owner.activity.finishWithCode(20);
         if(counter == 0) {
            return;
         }
      }

      // For this name no slot is recorded; the dialog is closed and the next placement is
      // requested, or the activity finishes with 22 after the last one.
      if(name.equalsIgnoreCase(strings[3])) {
         try {
            LoadingDialog.getInstance().dismissDialog();
         } catch (Exception e) {
            e.printStackTrace();
         }

         OfficeDetailReaderActivity.shouldShowAd = false;
         if(this.owner.position + 1 >= this.owner.placements.size()) {
            if(OfficeDetailReaderActivity.adLoader != null) {
               try {
                  OfficeDetailReaderActivity.adLoader.unregister();
               } catch (Exception e) {
                  e.printStackTrace();
               }

               OfficeDetailReaderActivity.adLoader = null;
            }

            this.owner.activity.finishWithCode(22);
            if(counter == 0) {
               return;
            }
         }

         OfficeDetailReaderActivity.loadPlacement(this.owner.activity, this.owner.position + 1, this.owner.params, this.owner.placements);
         if(counter == 0) {
            return;
         }
      }

      // Names matched by no branch end here under the same advance-or-finish rule, with finish
      // code 23.
      try {
         LoadingDialog.getInstance().dismissDialog();
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         OfficeDetailReaderActivity.shouldShowAd = false;
         if(this.owner.position + 1 >= this.owner.placements.size()) {
            if(OfficeDetailReaderActivity.adLoader != null) {
               try {
                  OfficeDetailReaderActivity.adLoader.unregister();
               } catch (Exception e) {
                  e.printStackTrace();
               }

               OfficeDetailReaderActivity.adLoader = null;
            }

            this.owner.activity.finishWithCode(23);
            if(counter == 0) {
               return;
            }
         }

         Logger.getInstance().log(strings[17]);
         OfficeDetailReaderActivity.loadPlacement(this.owner.activity, this.owner.position + 1, this.owner.params, this.owner.placements);
      } catch (Exception e) {
         // Exceptions from this advance step are reported with code 5 and printed rather than
         // passed to the caller.
         ErrorReporter.getInstance(this.owner.activity).logError(e, 5);
         e.printStackTrace();
      }
   }

   /**
    * Handles a delivered ad for placement name, with group as its view when it has one; mode 1
    * stops every branch before onPlacementShown, and only the two slot branches need a non-null
    * group.
    */
   @Override
   public void a(String name, ViewGroup group) {
      int counter = OfficeDetailReaderActivity.resumeCounter;
      Logger.getInstance().log(strings[11] + name);

      // This name shows at once without counting slots, and with mode 1 it still sets shouldShowAd
      // before returning.
      if(name.equalsIgnoreCase(strings[3])) {
         OfficeDetailReaderActivity.shouldShowAd = true;
         if(this.mode == 1) {
            return;
         }

         OfficeDetailReaderActivity.onPlacementShown(this.owner.activity, name);
         if(counter == 0) {
            return;
         }
      }

      if(name.equalsIgnoreCase(strings[2])) {
         if(this.mode == 1 || group == null) {
            return;
         }

         attach: {
            // The first view goes to the primary slot and the second to the secondary: loadedCount
            // 0 becomes 1, then 1 becomes 2. With a zero counter snapshot, break attach ends the
            // block after the primary add; otherwise the same group also fills the secondary slot
            // in that one call.
            if(this.owner.activity.loadedCount == 0) {
               Logger.getInstance().log(strings[19] + OfficeDetailReaderActivity.describeState(this.owner.activity));
               OfficeDetailReaderActivity.addPrimaryView(group);
               this.owner.activity.loadedCount++;
               if(counter == 0) {
                  break attach;
               }
            }

            if(this.owner.activity.loadedCount == 1) {
               Logger.getInstance().log(strings[18] + OfficeDetailReaderActivity.describeState(this.owner.activity));
               OfficeDetailReaderActivity.addSecondaryView(group);
               this.owner.activity.loadedCount++;
            }
         }

         // Both slots must be filled and shouldShowAd still false; this branch then finishes with
         // 19, the strings[5] branch below with 20.
         if(OfficeDetailReaderActivity.shouldShowAd || this.owner.activity.loadedCount < 2) {
            return;
         }

         OfficeDetailReaderActivity.shouldShowAd = true;
         OfficeDetailReaderActivity.onPlacementShown(this.owner.activity, name);
         this.owner.activity.finishWithCode(19);
         if(counter == 0) {
            return;
         }
      }

      if(name.equalsIgnoreCase(strings[5])) {
         if(this.mode == 1 || group == null) {
            return;
         }

         attach: {
            if(this.owner.activity.loadedCount == 0) {
               Logger.getInstance().log(strings[9] + OfficeDetailReaderActivity.describeState(this.owner.activity));
               OfficeDetailReaderActivity.addPrimaryView(group);
               this.owner.activity.loadedCount++;
               if(counter == 0) {
                  break attach;
               }
            }

            if(this.owner.activity.loadedCount == 1) {
               Logger.getInstance().log(strings[16] + OfficeDetailReaderActivity.describeState(this.owner.activity));
               OfficeDetailReaderActivity.addSecondaryView(group);
               this.owner.activity.loadedCount++;
            }
         }

         if(OfficeDetailReaderActivity.shouldShowAd || this.owner.activity.loadedCount < 2) {
            return;
         }

         OfficeDetailReaderActivity.shouldShowAd = true;
         OfficeDetailReaderActivity.onPlacementShown(this.owner.activity, name);
         this.owner.activity.finishWithCode(20);
         if(counter == 0) {
            return;
         }
      }

      // This name shows without slot counting, finishing with 20 unless mode is 1.
      if(name.equalsIgnoreCase(strings[15])) {
         OfficeDetailReaderActivity.shouldShowAd = true;
         Logger.getInstance().log(strings[10]);
         if(this.mode == 1) {
            return;
         }

         Logger.getInstance().log(strings[6]);
         OfficeDetailReaderActivity.onPlacementShown(this.owner.activity, name);
         this.owner.activity.finishWithCode(20);
         if(counter == 0) {
            return;
         }
      }

      // Any other name is shown directly, with shouldShowAd set even when mode 1 skips the show
      // and finish.
      OfficeDetailReaderActivity.shouldShowAd = true;
      Logger.getInstance().log(strings[0]);
      if(this.mode != 1) {
         Logger.getInstance().log(strings[20]);
         OfficeDetailReaderActivity.onPlacementShown(this.owner.activity, name);
         this.owner.activity.finishWithCode(20);
      }
   }

   /**
    * Resets launch state: shouldShowAd and isLaunched go false and isPendingReset goes true, then
    * the loading dialog is closed; the activity is not finished here.
    */
   @Override
   public void b() {
      Logger.getInstance().log(strings[8]);
      OfficeDetailReaderActivity.shouldShowAd = false;
      OfficeDetailReaderActivity.isLaunched = false;
      OfficeDetailReaderActivity.isPendingReset = true;

      try {
         LoadingDialog.getInstance().dismissDialog();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Marks the launch as done by setting isLaunched, which makes ReaderStartupTask skip its
    * fallback, and clears shouldShowAd.
    */
   @Override
   public void c() {
      Logger.getInstance().log(strings[13]);
      OfficeDetailReaderActivity.isLaunched = true;
      OfficeDetailReaderActivity.shouldShowAd = false;

      try {
         LoadingDialog.getInstance().dismissDialog();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The value from g() is raised by one and written back through e(), each call going through
      // ky.a(activity).
      ky.a(this.owner.activity).b(kz.a());
      int count = ky.a(this.owner.activity).g() + 1;
      ky.a(this.owner.activity).e(count);
   }

   // Decodes the obfuscated string table: two sources of length-prefixed pieces
   static {
      // Fills the 21-entry table from two sources in turn: each piece starts one past the current
      // position and runs for the current length, the char right after it supplies the next
      // piece's length, and a source ends once the position reaches its limit (363, then 51).
      String[] decoded = new String[21];
      int count = 0;
      String source = "";
      int limit = 363;
      int pos = -1;
      char length = 30;

      while(true) {
         ++pos;
         decoded[count++] = decryptChars(toKeyChars(source.substring(pos, pos + length)));
         pos += length;
         if(pos >= limit) {
            break;
         }

         length = source.charAt(pos);
      }

      source = "";
      limit = 51;
      pos = -1;
      length = 20;

      while(true) {
         ++pos;
         decoded[count++] = decryptChars(toKeyChars(source.substring(pos, pos + length)));
         pos += length;
         if(pos >= limit) {
            break;
         }

         length = source.charAt(pos);
      }

      strings = decoded;
   }

   /**
    * XORs each char with a key chosen by i % 7, so the keys repeat every 7 positions, then interns
    * the result so equal entries share one instance.
    */
   private static String decryptChars(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; i++) {
         int key;
         switch(i % 7) {
         case 0:
            key = 108;
            break;
         case 1:
            key = 29;
            break;
         case 2:
            key = 71;
            break;
         case 3:
            key = 99;
            break;
         case 4:
         case 5:
            key = 27;
            break;
         default:
            key = 38;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      return (new String(chars)).intern();
   }

   /**
    * A single-char piece gets an extra XOR with 38 here, before decryptChars applies its own key.
    */
   private static char[] toKeyChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 38);
      }

      return chars;
   }
}
