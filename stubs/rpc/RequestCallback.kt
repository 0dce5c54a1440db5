// Stand-in for a client-stream request callback used by app.ui.misc.AppComponentAdapter.sendRequest.
package rpc

interface RequestCallback
