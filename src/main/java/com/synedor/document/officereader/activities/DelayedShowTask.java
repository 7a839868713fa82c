/*
 * Runnable that, when run, finishes the owner task's activity with result code 1111.
 */
package com.synedor.document.officereader.activities;

class DelayedShowTask implements Runnable {
   final AdPlacementTask owner;

   DelayedShowTask(AdPlacementTask owner) {
      this.owner = owner;
   }

   public void run() {
      this.owner.activity.finishWithCode(1111);
   }
}
