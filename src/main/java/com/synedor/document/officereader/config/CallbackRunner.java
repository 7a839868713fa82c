/*
 * Runnable that LoadTask posts to the main looper to hand a loaded ReaderSession to the task's
 * LoadCallback, doing nothing when no callback was given.
 */
package com.synedor.document.officereader.config;

import com.synedor.document.officereader.banner.ReaderSession;

class CallbackRunner implements Runnable {

	final ReaderSession document;
	final LoadTask owner;

	CallbackRunner(LoadTask owner, ReaderSession document) {
		super();
		this.owner = owner;
		this.document = document;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		if (LoadTask.getCallback(owner) != null)
			LoadTask.getCallback(owner).onLoaded(document);
	}

}
