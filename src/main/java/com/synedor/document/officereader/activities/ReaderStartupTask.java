/*
 * Runs once the ad wait ends; when no ad is marked as showing and no launch was recorded, it
 * finishes the owner's activity with code 13, first reporting filePath with slot 0 to the listener
 * if isReady is set. The listener is the kt callback given at construction. A normal run ends by
 * clearing shouldShowAd, and an exception is reported and finishes with code 14.
 */
package com.synedor.document.officereader.activities;

import com.synedor.document.officereader.config.Logger;
import com.synedor.document.officereader.dialog.ErrorReporter;
import com.synedor.document.officereader.dialog.LoadingDialog;
import com.flurry.sdk.kt;

class ReaderStartupTask implements Runnable {
   final kt listener;
   final AdPlacementTask owner;
   private static final String[] strings;

   ReaderStartupTask(AdPlacementTask owner, kt listener) {
      this.owner = owner;
      this.listener = listener;
   }

   public void run() {
      // Read once on entry; it decides whether code 13 follows the listener report.
      int counter = OfficeDetailReaderActivity.resumeCounter;

      try {
         Logger.getInstance().log(strings[0] + OfficeDetailReaderActivity.shouldShowAd);

         try {
            LoadingDialog.getInstance().dismissDialog();
         } catch (Exception e) {
            e.printStackTrace();
         }

         if(!OfficeDetailReaderActivity.shouldShowAd && !OfficeDetailReaderActivity.isLaunched) {
            if(OfficeDetailReaderActivity.isReady) {
               Logger.getInstance().log(strings[1]);
               this.listener.a(OfficeDetailReaderActivity.filePath, 0);
               // With a zero counter snapshot only the listener call runs here; any other value
               // also finishes with 13.
               if(counter != 0) {
                  this.owner.activity.finishWithCode(13);
               }
            } else {
               this.owner.activity.finishWithCode(13);
            }
         }

         OfficeDetailReaderActivity.shouldShowAd = false;
      } catch (Exception e) {
         // Failures are reported with code 1 before the activity finishes with 14.
         ErrorReporter.getInstance(this.owner.activity).logError(e, 1);
         this.owner.activity.finishWithCode(14);
         e.printStackTrace();
      }
   }

   // Decodes the obfuscated string table of length-prefixed pieces
   static {
      // Builds two entries: piece length starts at 28, each piece ends at end, and the char at end
      // gives the next length until end reaches 59.
      String[] decoded = new String[2];
      int count = 0;
      int length = 28;
      int pos = -1;

      while(true) {
         ++pos;
         int end = length + pos;
         decoded[count++] = decryptChars(toKeyChars("".substring(pos, end)));
         if(end >= 59) {
            break;
         }

         length = "".charAt(end);
         pos = end;
      }

      strings = decoded;
   }

   /**
    * XOR key cycle by i % 7, as in DocumentEventListener but with its own key values.
    */
   private static String decryptChars(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; i++) {
         int key;
         switch(i % 7) {
         case 0:
            key = 89;
            break;
         case 1:
            key = 46;
            break;
         case 2:
            key = 85;
            break;
         case 3:
            key = 5;
            break;
         case 4:
         case 5:
            key = 85;
            break;
         default:
            key = 107;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      return (new String(chars)).intern();
   }

   private static char[] toKeyChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 107);
      }

      return chars;
   }
}
