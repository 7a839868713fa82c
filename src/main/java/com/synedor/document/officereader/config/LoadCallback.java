/*
 * Receives the ReaderSession that a LoadTask produced, on the main thread.
 */
package com.synedor.document.officereader.config;

import com.synedor.document.officereader.banner.ReaderSession;

public interface LoadCallback {
	public void onLoaded(ReaderSession document);
}
